import java.util.Vector;

final public class HomingMissile extends EffectBase {
   /**
    * Trail animators shared by every missile; each update call appends one, ticks them all and
    * drops the finished ones, and render of an enemy missile draws them.
    */
   private static Vector trailList = new Vector();
   // sprite row for each direction sector
   final private static byte[] MISSILE_ANIM_FRAME_INDEX = new byte[25];
   /**
    * Chooses between icon animation (player) and image region drawing (enemy) in render, picks the
    * starting heading rule in the first constructor, and is passed on to showDamage.
    */
   private boolean fromPlayer;
   /**
    * Fixed-point speed: offsets are speedScale times cos or sin, shifted right by 10. It grows by
    * 1024 per steering tick from 256 through 7424 to 8448, then stops because 8448 is not below
    * 8192.
    */
   private short speedScale = 256;
   private int kind;
   private int hitDamage;
   private int hitBonus;
   private Char victim;
   private ItemTemplate target;
   /**
    * Shared by all player missiles, so successive player spawns start at headings 90, 180, 270,
    * then 90 again.
    */
   private static int startQuarter = 1;
   /**
    * 0 for victim-chasing missiles from the first constructor, 1 for target missiles from the
    * second.
    */
   private int mode = 0;
   private int frameRow = 0;
   /**
    * Counts update calls; once it passes 60 the missile resolves even if it has not arrived.
    */
   private int age;
   private int heading;
   private int offsetX;
   private int offsetY;
   private int sectorIndex;
   /**
    * Static and overwritten by each spawn, so the last spawned missileType picks sprite size and
    * trail kind for every missile at once.
    */
   private static int type;
   private int posX;
   private int posY;
   /**
    * Static, so the sector computed by whichever missile updated last sets the draw transform used
    * by all enemy missiles.
    */
   private static int missileTransform = 0;
   // draw transform for each direction sector
   private static final int[] sectorTransforms = new int[16];
   // sector boundaries in degrees
   private static final int[] sectorAngles = new int[]{0,
                                                          15,
                                                          37,
                                                          52,
                                                          75,
                                                          105,
                                                          127,
                                                          142,
                                                          165,
                                                          195,
                                                          217,
                                                          232,
                                                          255,
                                                          285,
                                                          307,
                                                          322,
                                                          345,
                                                          370
   };
   /**
    * Builds a missile that chases a Char; mode stays 0, so update later dereferences victim.
    */
   private HomingMissile(int x, int y, boolean fromPlayer, int kind, int hitDamage, int hitBonus, Char victim) {
      this.posX = x;
      this.posY = y;
      this.fromPlayer = fromPlayer;
      this.kind = kind;
      this.hitDamage = hitDamage;
      this.hitBonus = hitBonus;
      this.victim = victim;
      if (fromPlayer) {
         // Post-increment uses the old value: startQuarter 3 gives heading 270, becomes 4, and the
         // check resets it to 1.
         this.setHeading(this.startQuarter++ * 90);
         if (this.startQuarter > 3) {
            this.startQuarter = 1;
         }
      } else if (x > victim.posX) {
         // Enemy missiles start at 240 when right of the victim, else at 300.
         this.setHeading(240);
      } else {
         this.setHeading(300);
      }
   }

   /**
    * Builds a missile that flies at an ItemTemplate and sets its hit flag on arrival; victim stays
    * null.
    */
   private HomingMissile(int x, int y, ItemTemplate target) {
      this.posX = x;
      this.posY = y;
      this.target = target;
      this.mode = 1;
      if (x > target.x) {
         this.setHeading(240);
      } else {
         this.setHeading(300);
      }

      // The side-based heading is then replaced by 180 and the offsets recomputed with speedScale
      // 256, so this missile always starts from heading 180.
      this.speedScale = 256;
      this.heading = 180;
      this.offsetX = this.speedScale * TrigMath.cos(this.heading) >> 10;
      this.offsetY = this.speedScale * TrigMath.sin(this.heading) >> 10;
   }

   public final void render(ScaledGraphics g) {
      if (this.fromPlayer) {
         // For kind 114, ticks 0 to 3 of every 7 show one icon and ticks 4 to 6 the other.
         int phase = Config2.tick % 7;
         if (this.kind == 114) {
            if (phase < 4) {
               Draw.drawIcon(g, 1299, this.posX, this.posY, 0, 3);
            } else {
               Draw.drawIcon(g, 1307, this.posX, this.posY, 0, 3);
            }
         } else if (this.kind == 115) {
            // A 20-tick cycle shows four icons for 4 ticks each; steps 16 to 19 draw nothing, so
            // the missile blinks off briefly.
            int step = Config2.tick % 20;
            if (step < 4) {
               Draw.drawIcon(g, 1379, this.posX, this.posY, 0, 3);
            } else if (step < 8) {
               Draw.drawIcon(g, 1380, this.posX, this.posY, 0, 3);
            } else if (step < 12) {
               Draw.drawIcon(g, 1379, this.posX, this.posY, 0, 3);
            } else if (step < 16) {
               Draw.drawIcon(g, 1382, this.posX, this.posY, 0, 3);
            }
         } else if (this.kind == 116) {
            // A 17-tick cycle: steps 0 to 15 show four icons in turn and step 16 draws nothing.
            int step = Config2.tick % 17;
            if (step < 4) {
               Draw.drawIcon(g, 1399, this.posX, this.posY, 0, 3);
            } else if (step < 8) {
               Draw.drawIcon(g, 1400, this.posX, this.posY, 0, 3);
            } else if (step < 12) {
               Draw.drawIcon(g, 1401, this.posX, this.posY, 0, 3);
            } else if (step < 16) {
               Draw.drawIcon(g, 1402, this.posX, this.posY, 0, 3);
            }
         } else if (this.kind == 139) {
            int step = Config2.tick % 20;
            if (step < 4) {
               Draw.drawIcon(g, 1459, this.posX, this.posY, 0, 3);
            } else if (step < 8) {
               Draw.drawIcon(g, 1380, this.posX, this.posY, 0, 3);
            } else if (step < 12) {
               Draw.drawIcon(g, 1461, this.posX, this.posY, 0, 3);
            } else if (step < 16) {
               Draw.drawIcon(g, 1382, this.posX, this.posY, 0, 3);
            }
         } else if (this.kind == 144 || this.kind == 163) {
            int step = Config2.tick % 20;
            if (step < 4) {
               Draw.drawIcon(g, 1459, this.posX, this.posY, 0, 3);
            } else if (step < 8) {
               Draw.drawIcon(g, 1380, this.posX, this.posY, 0, 3);
            } else if (step < 12) {
               Draw.drawIcon(g, 1461, this.posX, this.posY, 0, 3);
            } else if (step < 16) {
               Draw.drawIcon(g, 1382, this.posX, this.posY, 0, 3);
            }
         }
      } else {
         // Above 100 uses a 31x23 region whose row is frameRow. 51 to 100 uses 14x14, and 1 to 50
         // uses 8x8. At 0 or below nothing is drawn.
         if (type > 100) {
            // frameRow is 0, 1 or 2 from the frame table, so the source rows start at y 0, 23 or
            // 46.
            g.drawRegion(World.missileImage, 0, this.frameRow * 23, 31, 23, missileTransform, this.posX, this.posY, 0);
         } else if (type > 50 && type <= 100) {
            g.drawRegion(World.missileImage, 0, 0, 14, 14, missileTransform, this.posX, this.posY, 0);
         } else if (type > 30 && type <= 50) {
            g.drawRegion(World.missileImage, 0, 0, 8, 8, missileTransform, this.posX, this.posY, 0);
         } else if (type > 0 && type <= 30) {
            g.drawRegion(World.missileImage, 0, 0, 8, 8, missileTransform, this.posX, this.posY, 0);
         }

         // trailList is shared, so every enemy missile draws all trails, including those of other
         // missiles.
         for(int i = 0; i < trailList.size(); ++i) {
            Animator child;
            if ((child = (Animator)trailList.elementAt(i)) != null) {
               child.draw(g);
            }
         }
      }
   }

   /**
    * Sets the shared type before adding the missile, so render and update of already running
    * missiles switch to the new type too.
    */
   public static void spawn(int x, int y, boolean fromPlayer, short missileType, int kind, int hitDamage, int hitBonus, Char victim) {
      type = missileType;
      runningEffects.addElement(new HomingMissile(x, y, fromPlayer, kind, hitDamage, hitBonus, victim));
   }

   public final void update() {
      Animator trail;
      // Trail kind by type: above 100 gives 2, 51 to 100 gives 5, 31 to 50 gives 4, and 1 to 30
      // gives 3; 0 or below adds no trail.
      if (type > 100) {
         trail = new Animator(this.posX, this.posY, 2);
         trailList.addElement(trail);
      } else if (type > 50 && type <= 100) {
         trail = new Animator(this.posX, this.posY, 5);
         trailList.addElement(trail);
      } else if (type > 30 && type <= 50) {
         trail = new Animator(this.posX, this.posY, 4);
         trailList.addElement(trail);
      } else if (type > 0 && type <= 30) {
         trail = new Animator(this.posX, this.posY, 3);
         trailList.addElement(trail);
      }

      if (this.victim != null) {
         int dx = this.victim.posX - this.posX;
         // Aims at the victim's mid-height, half of figureHeight above posY.
         int dy = this.victim.posY - (this.victim.figureHeight >> 1) - this.posY;
         // Steering and sprite selection only run while the missile is 16 or more pixels away on
         // some axis and age is at most 60.
         if ((TrigMath.abs(dx) >= 16 || TrigMath.abs(dy) >= 16) && this.age <= 60) {
            int angle;
            // Turns only if the target lies within 90 degrees of the heading or farther than 64 px
            // (4096 is 64 squared). Within 15 degrees it snaps to the target; otherwise it turns
            // 15 degrees the shorter way, e.g. heading 350 and angle 10 give a difference of -340,
            // below -180, so it adds 15.
            if (Math.abs((angle = TrigMath.arcAngle(dx, dy)) - this.heading) < 90 || dx * dx + dy * dy > 4096) {
               if (Math.abs(angle - this.heading) < 15) {
                  this.heading = angle;
               } else if (angle - this.heading >= 0 && angle - this.heading < 180 || angle - this.heading < -180) {
                  this.heading = TrigMath.normalizeAngle(this.heading + 15);
               } else {
                  this.heading = TrigMath.normalizeAngle(this.heading - 15);
               }
            }

            if (this.speedScale < 8192) {
               this.speedScale = (short)(this.speedScale + 1024);
            }

            this.offsetX = this.speedScale * TrigMath.cos(this.heading) >> 10;
            this.offsetY = this.speedScale * TrigMath.sin(this.heading) >> 10;
            // The shift binds looser than the addition, so this is (dx + offsetX) >> 10; stepY is
            // negated when the direction is computed.
            int stepX = dx + this.offsetX >> 10;
            int stepY = dy + this.offsetY >> 10;
            int direction = TrigMath.arcAngle(stepX, -stepY);
            int index = 0;

            // find the sector containing the movement direction
            while(true) {
               if (index >= sectorAngles.length - 1) {
                  sectorIndex = 0;
                  break;
               }

               if (direction >= sectorAngles[index] && direction <= sectorAngles[index + 1]) {
                  if (index >= 16) {
                     index = 0;
                  }

                  sectorIndex = index;
                  break;
               }

               ++index;
            }

            // sectorIndex stays within 0 to 15, so only the first 16 entries are read.
            frameRow = MISSILE_ANIM_FRAME_INDEX[sectorIndex];
            missileTransform = sectorTransforms[sectorIndex];
         }
      }

      // Both modes aim 10 px above the target point and count age here; the victim block above
      // reads age before this increment.
      int dx = 0;
      int dy = 0;
      if (this.mode != 0) {
         if (this.mode == 1) {
            dx = this.target.x - this.posX;
            dy = this.target.y - 10 - this.posY;
            ++this.age;
            // Arrival needs both axes under 16 px.
            if (TrigMath.abs(dx) < 16 && TrigMath.abs(dy) < 16 || this.age > 60) {
               // On arrival or timeout the target is hit and the missile leaves runningEffects.
               // The return skips movement and the trail updates.
               this.target.hit = true;
               runningEffects.removeElement(this);
               return;
            }
         }
      } else {
         // Only the first constructor leaves mode at 0, and this branch dereferences victim, so
         // victim must not be null there.
         dx = this.victim.posX - this.posX;
         dy = this.victim.posY - 10 - this.posY;
         ++this.age;
         // In victim states 5 or 14 the missile jumps halfway toward the victim's position, e.g.
         // posX 100 and victim 140 give posX 120.
         if (this.victim.state == 5 || this.victim.state == 14) {
            this.posX += (this.victim.posX - this.posX) / 2;
            this.posY += (this.victim.posY - this.posY) / 2;
         }

         if (TrigMath.abs(dx) < 16 && TrigMath.abs(dy) < 16 || this.age > 60) {
            // Damage is applied once through showDamage, then the missile is removed so it is
            // never updated again.
            this.victim.showDamage(this.hitDamage, this.hitBonus, this.fromPlayer, this.kind);
            runningEffects.removeElement(this);
            return;
         }
      }

      int angle;
      int angleDiff;
      // The heading changes here but the offsets are not recomputed; mode 0 missiles recompute
      // them in the victim block next tick, while mode 1 missiles keep the offsets set in their
      // constructor.
      if ((angleDiff = Math.abs((angle = TrigMath.arcAngle(dx, dy)) - this.heading)) < 90 || dx * dx + dy * dy > 4096) {
         if (angleDiff < 15) {
            this.heading = angle;
         } else if (angle - this.heading >= 0 && angle - this.heading < 180 || angle - this.heading < -180) {
            this.heading += 15;
            this.heading = TrigMath.normalizeAngle(this.heading);
         } else {
            this.heading -= 15;
            this.heading = TrigMath.normalizeAngle(this.heading);
         }
      }

      // The position moves by (distance plus offset) >> 10 per tick, e.g. dx 2048 and offsetX 0
      // move 2 px; the arithmetic shift rounds negative sums down, so -1 becomes -1.
      int moveX = dx + this.offsetX >> 10;
      this.posX += moveX;
      int moveY = dy + this.offsetY >> 10;
      this.posY += moveY;

      // Every missile's update ticks every shared trail, so with several missiles a trail advances
      // more than once per frame. The i-- after removal keeps the loop from skipping the element
      // that shifts into slot i.
      for(int i = 0; i < trailList.size(); ++i) {
         trail = (Animator)trailList.elementAt(i);
         trail.tick();
         if (trail.frame > 3) {
            trailList.removeElementAt(i--);
         }
      }

   }

   /**
    * Keeps offsets in step with a new heading using the current speedScale.
    */
   private void setHeading(int heading) {
      this.heading = heading;
      this.offsetX = this.speedScale * TrigMath.cos(this.heading) >> 10;
      this.offsetY = this.speedScale * TrigMath.sin(this.heading) >> 10;
   }

   /**
    * Unlike spawn, this leaves the shared type unchanged.
    */
   public static void spawnAtTarget(int x, int y, ItemTemplate target) {
      runningEffects.addElement(new HomingMissile(x, y, target));
   }

   static {
      // Rows repeat 0, 1, 2, 1; update only reads entries 0 to 15.
      MISSILE_ANIM_FRAME_INDEX[0] = 0;
      MISSILE_ANIM_FRAME_INDEX[1] = 1;
      MISSILE_ANIM_FRAME_INDEX[2] = 2;
      MISSILE_ANIM_FRAME_INDEX[3] = 1;
      MISSILE_ANIM_FRAME_INDEX[4] = 0;
      MISSILE_ANIM_FRAME_INDEX[5] = 1;
      MISSILE_ANIM_FRAME_INDEX[6] = 2;
      MISSILE_ANIM_FRAME_INDEX[7] = 1;
      MISSILE_ANIM_FRAME_INDEX[8] = 0;
      MISSILE_ANIM_FRAME_INDEX[9] = 1;
      MISSILE_ANIM_FRAME_INDEX[10] = 2;
      MISSILE_ANIM_FRAME_INDEX[11] = 1;
      MISSILE_ANIM_FRAME_INDEX[12] = 0;
      MISSILE_ANIM_FRAME_INDEX[13] = 1;
      MISSILE_ANIM_FRAME_INDEX[14] = 2;
      MISSILE_ANIM_FRAME_INDEX[15] = 1;
      MISSILE_ANIM_FRAME_INDEX[16] = 0;
      MISSILE_ANIM_FRAME_INDEX[17] = 1;
      MISSILE_ANIM_FRAME_INDEX[18] = 2;
      MISSILE_ANIM_FRAME_INDEX[19] = 1;
      MISSILE_ANIM_FRAME_INDEX[20] = 0;
      MISSILE_ANIM_FRAME_INDEX[21] = 1;
      MISSILE_ANIM_FRAME_INDEX[22] = 2;
      MISSILE_ANIM_FRAME_INDEX[23] = 1;
      MISSILE_ANIM_FRAME_INDEX[24] = 0;
      // The transform drawRegion applies for each of the 16 sectors.
      sectorTransforms[0] = 0;
      sectorTransforms[1] = 0;
      sectorTransforms[2] = 0;
      sectorTransforms[3] = 7;
      sectorTransforms[4] = 6;
      sectorTransforms[5] = 6;
      sectorTransforms[6] = 6;
      sectorTransforms[7] = 2;
      sectorTransforms[8] = 2;
      sectorTransforms[9] = 3;
      sectorTransforms[10] = 3;
      sectorTransforms[11] = 4;
      sectorTransforms[12] = 5;
      sectorTransforms[13] = 5;
      sectorTransforms[14] = 5;
      sectorTransforms[15] = 1;
   }
}
