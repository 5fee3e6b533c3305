public final class SkillEffect extends Painter {

   private static int[] constants6;
   public static SpriteData2[] definitions;
   public boolean active;
   public boolean active2;
   private boolean dirty;
   public boolean blocked;
   public int targetY;
   private Char overlay;
   public int posY;
   private static byte[][] frameData;
   private boolean finished;
   public int posX;
   public int frameCount;
   public short flagMask;
   public int actionId;
   private static byte[][] pixelData;
   private static StateCheck barPalette;
   public int frameWidth;
   private long startTime;
   public int bankIndex;
   private int counter;
   public int jumpCounter;
   private int currentFrame;
   public boolean isEnabled;
   public int animFrame;
   public boolean grounded;
   private byte animStep;
   public boolean disabled;
   private short speed;
   public int bufferSize = constants6[0];


   /**
    * Paints nothing unless isExpired() is true. The order is: bob offset, body, overlay, then bar,
    * label and status icons on top. Later draws cover earlier ones.
    */
   public final void paintSprite(ScaledGraphics g) {
      if(this.isExpired()) {
         int baseY = this.posY;
         // For these action ids, animStep steps through Char.sizeBytes and wraps to constants6[1]
         // past the last entry. baseY then bobs by that table's value.
         if(!notEquals(this.actionId, constants6[114]) || !notEquals(this.actionId, constants6[115]) || !notEquals(this.actionId, constants6[116]) || intEquals(this.actionId, constants6[117])) {
            this.animStep += constants6[0];
            if(isGreaterThan(this.animStep, Char.sizeBytes.length - constants6[0])) {
               this.animStep = (byte)constants6[1];
            }
         }

         // A negative animStep leaves baseY unshifted.
         if(isNonNegative(this.animStep)) {
            baseY += Char.sizeBytes[this.animStep];
         }

         SpriteData2 def = definitions[this.actionId];
         // When active2 is false, the size comes from the first image, and only while the field is
         // still zero. When active2 is true, both are reset to constants6[63] on every paint.
         if(isZero(this.active2 ? 1 : 0)) {
            if(isZero(this.frameWidth)) {
               this.frameWidth = ScaledGraphics.getImageWidth(def.images[constants6[1]]);
            }

            if(isZero(this.jumpCounter)) {
               this.jumpCounter = ScaledGraphics.getImageHeight(def.images[constants6[1]]);
            }
         } else {
            this.frameWidth = constants6[63];
            this.jumpCounter = constants6[63];
         }

         // Items are painted before the body, so the body covers them.
         this.paintItems(g, this.posX, baseY, constants6[1]);

         try {
            // The sign of bufferSize picks the facing. A positive value uses constants6[1],
            // anything else uses constants6[2].
            int facingTransform = isPositive(this.bufferSize)?constants6[1]:constants6[2];
            int drawTransform = facingTransform;
            // This action id always draws with constants6[1], whatever the facing.
            if(intEquals(this.actionId, constants6[118])) {
               drawTransform = constants6[1];
            }

            if(notEquals(this.actionId, constants6[14]) && !intEquals(this.actionId, constants6[15]) || !intEquals(this.animFrame, constants6[0])) {
               if(isTrue(this.active2 ? 1 : 0)) {
                  if(isNotNull(this.getDefinition().frames)) {
                     if(isLessThan(this.actionId, constants6[113])) {
                        // Each frame part names a sprite rectangle plus an offset. When facing the
                        // other way, the x offset is subtracted instead of added, and the
                        // transform and anchor change to match.
                        SpriteData frame = this.getDefinition().frames[this.currentFrame];
                        int part = constants6[1];

                        while(true) {
                           if(!isLessThan(part, frame.frameSizes.length)) {
                              break;
                           }

                           SpriteData2 definition = this.getDefinition();
                           byte spriteId = frame.pixels[part];
                           Bounds box = definition.sprites[spriteId];
                           if(isPositive(this.bufferSize)) {
                              g.drawRegion(this.getDefinition().images[constants6[1]], box.x, box.y, box.width, box.height, constants6[1], this.posX + frame.frameSizes[part], baseY + frame.frameOffsets[part] - constants6[0], constants6[52]);
                           } else {
                              g.drawRegion(this.getDefinition().images[constants6[1]], box.x, box.y, box.width, box.height, constants6[2], this.posX - frame.frameSizes[part], baseY + frame.frameOffsets[part] - constants6[0], constants6[47]);
                           }

                           ++part;
                        }
                     } else {
                        ScaledGraphics target = g;
                        SkillEffect self = this;

                        try {
                           // The animation only advances on ticks where tick % constants6[2] is
                           // zero, and not while animFrame equals constants6[13]. counter walks
                           // the data sequence and wraps, and currentFrame is read from it.
                           if(isZero(Config2.tick % constants6[2]) && notEquals(self.animFrame, constants6[13])) {
                              self.counter += constants6[0];
                              if(isGreaterThan(self.counter, self.getDefinition().data.length - constants6[0])) {
                                 self.counter = constants6[1];
                              }

                              self.currentFrame = self.getDefinition().data[self.counter];
                           }

                           SpriteData frame = self.getDefinition().frames[self.currentFrame];
                           int part = constants6[1];

                           while(true) {
                              if(!isLessThan(part, frame.frameSizes.length)) {
                                 break;
                              }

                              // Parts whose alphaMask entry is false are skipped.
                              if(isTrue(frame.alphaMask[part])) {
                                 SpriteData2 definition = self.getDefinition();
                                 byte spriteId = frame.pixels[part];
                                 Bounds box = definition.sprites[spriteId];
                                 int srcX = box.x;
                                 int srcY = box.y;
                                 int width = box.width;
                                 int height = box.height;
                                 int offsetX = frame.frameSizes[part];
                                 short offsetY = frame.frameOffsets[part];
                                 // The source rectangle is pulled back inside the first image.
                                 // With an image 100 wide, srcX 90 and width 20, width becomes 10.
                                 // A start past the edge resets to constants6[1].
                                 if(isGreaterThan(srcX, self.getDefinition().images[constants6[1]].getWidth())) {
                                    srcX = constants6[1];
                                 }

                                 if(isGreaterThan(srcY, self.getDefinition().images[constants6[1]].getHeight())) {
                                    srcY = constants6[1];
                                 }

                                 if(isGreaterThan(srcX + width, self.getDefinition().images[constants6[1]].getWidth())) {
                                    width = self.getDefinition().images[constants6[1]].getWidth() - srcX;
                                 }

                                 if(isGreaterThan(srcY + height, self.getDefinition().images[constants6[1]].getHeight())) {
                                    height = self.getDefinition().images[constants6[1]].getHeight() - srcY;
                                 }

                                 int transform = intEquals(frame.palette[part], constants6[0])?constants6[2]:constants6[1];
                                 // mirror the part when facing the other way
                                 if(intEquals(self.bufferSize, constants6[0])) {
                                    if(intEquals(transform, constants6[2])) {
                                       transform = constants6[1];
                                       // Mirroring moves the part across posX. Offset 5 with width
                                       // 10 becomes 15 in one case and -15 in the other.
                                       offsetX += width;
                                    } else {
                                       transform = constants6[2];
                                       offsetX = -(offsetX + width);
                                    }
                                 }

                                 // This uses posY, not baseY, so the bob offset does not move
                                 // these parts.
                                 target.drawRegion(self.getDefinition().images[constants6[1]], srcX, srcY, width, height, transform, self.posX + offsetX, self.posY + offsetY, constants6[1]);
                              }

                              ++part;
                           }
                        } catch (Exception e) {
                           Exception ex = e;
                           e.printStackTrace();
                           System.err.println(new StringBuffer("Err paintTopMobNew:").append(this.actionId).toString());
                        }

                        // paintBottom runs after the top parts of this branch.
                        this.paintBottom(g);
                     }
                  }
               } else {
                  if(intEquals(this.actionId, constants6[4])) {
                     int frameIndex = this.animFrame;
                     int step = constants6[9];
                  }

                  g.drawRegion(def.images[this.currentFrame], constants6[1], constants6[1], ScaledGraphics.getImageWidth(def.images[this.currentFrame]), ScaledGraphics.getImageHeight(def.images[this.currentFrame]), drawTransform, this.posX, baseY, Anchor.TOP_LEFT);
               }
            } else {
               // The body shrinks in steps as time passes since startTime. Under 400 ms it is full
               // height, then constants6[13]/constants6[18] of the height until 800 ms, then
               // height/constants6[13] until 1200 ms. After that it is not drawn at all.
               long now = System.currentTimeMillis();
               if(isNegative(compareLongOrder(now - this.startTime, 400L))) {
                  g.drawRegion(def.images[this.currentFrame], constants6[1], constants6[1], ScaledGraphics.getImageWidth(def.images[this.currentFrame]), ScaledGraphics.getImageHeight(def.images[this.currentFrame]), drawTransform, this.posX, baseY, Anchor.TOP_LEFT);
               } else if(isNegative(compareLongOrder(now - this.startTime, 800L))) {
                  g.drawRegion(def.images[this.currentFrame], constants6[1], constants6[1], ScaledGraphics.getImageWidth(def.images[this.currentFrame]), constants6[13] * ScaledGraphics.getImageHeight(def.images[this.currentFrame]) / constants6[18], drawTransform, this.posX, baseY, Anchor.TOP_LEFT);
               } else if(isNegative(compareLongOrder(now - this.startTime, 1200L))) {
                  g.drawRegion(def.images[this.currentFrame], constants6[1], constants6[1], ScaledGraphics.getImageWidth(def.images[this.currentFrame]), ScaledGraphics.getImageHeight(def.images[this.currentFrame]) / constants6[13], drawTransform, this.posX, baseY, Anchor.TOP_LEFT);
               }

               // The icon follows tick % constants6[9]. Phases past constants6[44] draw no icon.
               if(isLessThan(Config2.tick % constants6[9], constants6[2])) {
                  Draw.drawIcon(g, constants6[119], this.posX, baseY, constants6[1], Anchor.TOP_LEFT);
               } else if(isLessThan(Config2.tick % constants6[9], constants6[45])) {
                  Draw.drawIcon(g, constants6[120], this.posX, baseY, constants6[1], Anchor.TOP_LEFT);
               } else if(isLessThan(Config2.tick % constants6[9], constants6[44])) {
                  Draw.drawIcon(g, constants6[121], this.posX, baseY, constants6[1], Anchor.TOP_LEFT);
               }
            }

            this.paintOverlay(g, this.posX, baseY, constants6[1]);
         } catch (Exception e) {
            Exception ex = e;
            e.printStackTrace();
         }

         int barY = baseY;
         // The bar is only shown for the effect that Char.getInstance().bestWeapon equals, and
         // only while animFrame is not constants6[0].
         if(isNotNull(Char.getInstance().bestWeapon) && isTrue(Char.getInstance().bestWeapon.equals(this) ? 1 : 0) && notEquals(this.animFrame, constants6[0])) {
            if(isTrue(this.active2 ? 1 : 0)) {
               // maxValue is raised to at least frameCount, so percent never exceeds 100. Example:
               // frameCount 30, bankIndex 120 gives 25. The long multiply keeps frameCount * 100
               // from overflowing int.
               int maxValue = this.bankIndex;
               if(isLessThan(maxValue, this.frameCount)) {
                  maxValue = this.frameCount;
               }

               int percent = (int)(this.frameCount * 100L / maxValue);
               int barWidth = this.frameWidth;
               int barHeight = constants6[45];
               if(!notEquals(this.flagMask, constants6[0]) || !notEquals(this.flagMask, constants6[2]) || !notEquals(this.flagMask, constants6[13]) || isTrue(this.active2 ? 1 : 0)) {
                  barHeight = constants6[44];
                  // For these flagMask values, or when active2 is set, the bar is taller and
                  // widened by barWidth / constants6[2].
                  barWidth += barWidth / constants6[2];
               }

               // The bar gets two extra pixels of width.
               barWidth += 2;
               int fillWidth = barWidth * percent / constants6[10];
               // fillWidth never drops below constants6[2], so a nearly empty bar still shows some
               // fill.
               if(isLessThan(fillWidth, constants6[2])) {
                  fillWidth = constants6[2];
               }

               // These two action ids lift the bar by constants6[52].
               if(!notEquals(this.actionId, constants6[73]) || intEquals(this.actionId, constants6[79])) {
                  barY = baseY - constants6[52];
               }

               // The background is drawn, then the fill, then the outline last, so the border
               // stays visible over the fill. These two action ids get an icon instead of a bar.
               if(notEquals(this.actionId, constants6[57]) && notEquals(this.actionId, constants6[85])) {
                  g.setColor(constants6[122]);
                  g.fillRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.jumpCounter - constants6[54], barWidth, barHeight);
                  g.setColor(getStateValue());
                  g.fillRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.jumpCounter - constants6[54], fillWidth, barHeight);
                  g.setColor(constants6[1]);
                  g.drawRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.jumpCounter - constants6[54], barWidth, barHeight);
               } else {
                  Draw.drawIcon(g, constants6[123], this.posX, barY - this.jumpCounter, constants6[1], constants6[124]);
               }
            } else {
               int maxValue = this.bankIndex;
               if(isLessThan(maxValue, this.frameCount)) {
                  maxValue = this.frameCount;
               }

               int percent = (int)(this.frameCount * 100L / maxValue);
               int barWidth = this.frameWidth;
               // When active2 is false, action ids above constants6[56] use a narrower bar of
               // frameWidth / constants6[2].
               if(isGreaterThan(this.actionId, constants6[56])) {
                  barWidth = this.frameWidth / constants6[2];
               }

               int barHeight = constants6[45];
               if(!notEquals(this.flagMask, constants6[0]) || !notEquals(this.flagMask, constants6[2]) || !notEquals(this.flagMask, constants6[13]) || isTrue(this.active2 ? 1 : 0)) {
                  barHeight = constants6[44];
                  barWidth += barWidth / constants6[2];
               }

               barWidth += 2;
               int fillWidth = barWidth * percent / constants6[10];
               if(isLessThan(fillWidth, constants6[2])) {
                  fillWidth = constants6[2];
               }

               if(!notEquals(this.actionId, constants6[73]) || intEquals(this.actionId, constants6[79])) {
                  barY = baseY - constants6[52];
               }

               if(notEquals(this.actionId, constants6[57]) && notEquals(this.actionId, constants6[85])) {
                  g.setColor(constants6[122]);
                  g.fillRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.jumpCounter - constants6[54], barWidth, barHeight);
                  g.setColor(getStateValue());
                  g.fillRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.jumpCounter - constants6[54], fillWidth, barHeight);
                  g.setColor(constants6[1]);
                  g.drawRect(this.posX - barWidth / constants6[2] - constants6[0], barY - this.jumpCounter - constants6[54], barWidth, barHeight);
               } else {
                  Draw.drawIcon(g, constants6[123], this.posX, barY - this.jumpCounter, constants6[1], constants6[124]);
               }
            }

            // The label sits above the bar. When both a label and the isEnabled icon are present,
            // the icon goes higher than it would alone.
            if(isPositive(this.flagMask)) {
               if(intEquals(this.flagMask, constants6[0])) {
                  // Strings.labels is indexed by flagMask, so it must have an entry for every
                  // value drawn here.
                  Fonts.outline.drawText(g, Strings.labels[this.flagMask], this.posX, barY - this.jumpCounter - constants6[125], constants6[2], Fonts.shadow);
               } else if(intEquals(this.flagMask, constants6[2])) {
                  Fonts.outline.drawText(g, Strings.labels[this.flagMask], this.posX, barY - this.jumpCounter - constants6[125], constants6[2], Fonts.shadow);
               } else if(intEquals(this.flagMask, constants6[13])) {
                  Fonts.plain.drawText(g, Strings.labels[this.flagMask], this.posX, barY - this.jumpCounter - constants6[125], constants6[2], Fonts.shadow);
               }

               if(isTrue(this.isEnabled ? 1 : 0)) {
                  Draw.drawIcon(g, constants6[126], this.posX, barY - this.jumpCounter - constants6[127], constants6[1], constants6[124]);
               }
            } else if(isTrue(this.isEnabled ? 1 : 0)) {
               Draw.drawIcon(g, constants6[126], this.posX, barY - this.jumpCounter - constants6[53], constants6[1], constants6[124]);
            }
         } else if(isPositive(this.flagMask)) {
            if(intEquals(this.flagMask, constants6[0])) {
               Fonts.outline.drawText(g, Strings.labels[this.flagMask], this.posX, baseY - this.jumpCounter - constants6[52], constants6[2], Fonts.shadow);
            } else if(intEquals(this.flagMask, constants6[2])) {
               Fonts.outline.drawText(g, Strings.labels[this.flagMask], this.posX, baseY - this.jumpCounter - constants6[52], constants6[2], Fonts.shadow);
            } else if(intEquals(this.flagMask, constants6[13])) {
               Fonts.plain.drawText(g, Strings.labels[this.flagMask], this.posX, baseY - this.jumpCounter - constants6[52], constants6[2], Fonts.shadow);
            }

            if(isTrue(this.isEnabled ? 1 : 0)) {
               Draw.drawIcon(g, constants6[126], this.posX, baseY - this.jumpCounter - constants6[128], constants6[1], constants6[124]);
            }
         } else if(isTrue(this.isEnabled ? 1 : 0)) {
            Draw.drawIcon(g, constants6[126], this.posX, baseY - this.jumpCounter - constants6[18], constants6[1], constants6[124]);
         }

         // Two icons alternate by the parity of the tick against constants6[2]. Both are placed at
         // half the sprite height.
         if(isTrue(this.grounded ? 1 : 0)) {
            if(isZero(Config2.tick % constants6[2])) {
               Draw.drawIcon(g, constants6[129], this.posX, baseY - this.jumpCounter / constants6[2], constants6[1], constants6[13]);
            } else {
               Draw.drawIcon(g, constants6[130], this.posX, baseY - this.jumpCounter / constants6[2], constants6[1], constants6[13]);
            }
         }

         if(isTrue(this.blocked ? 1 : 0)) {
            Draw.drawIcon(g, constants6[131], this.posX, baseY, constants6[1], constants6[124]);
         }

         if(isTrue(this.disabled ? 1 : 0)) {
            // Icons change with tick % constants6[44]. Phases not listed leave a gap in which
            // nothing is drawn.
            int phase = Config2.tick % constants6[44];
            if(isTrue(phase) && notEquals(phase, constants6[0])) {
               if(notEquals(phase, constants6[2]) && notEquals(phase, constants6[13])) {
                  if(!notEquals(phase, constants6[45]) || intEquals(phase, constants6[18])) {
                     Draw.drawIcon(g, constants6[132], this.posX, baseY - this.jumpCounter - constants6[18], constants6[1], constants6[13]);
                  }
               } else {
                  Draw.drawIcon(g, constants6[133], this.posX, baseY - this.jumpCounter - constants6[18], constants6[1], constants6[13]);
               }
            } else {
               Draw.drawIcon(g, constants6[134], this.posX, baseY - this.jumpCounter - constants6[18], constants6[1], constants6[13]);
            }
         }

         if(isTrue(this.active ? 1 : 0)) {
            // The icon moves through positions around the sprite as the phase advances. Each group
            // of four phases uses one spot and cycles images 135 to 138. A phase not listed draws
            // nothing.
            int phase = Config2.tick % constants6[49];
            if(isZero(phase)) {
               Draw.drawIcon(g, constants6[135], this.posX - this.frameWidth / constants6[2], baseY - this.jumpCounter + this.jumpCounter / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[0])) {
               Draw.drawIcon(g, constants6[136], this.posX - this.frameWidth / constants6[2], baseY - this.jumpCounter + this.jumpCounter / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[2])) {
               Draw.drawIcon(g, constants6[137], this.posX - this.frameWidth / constants6[2], baseY - this.jumpCounter + this.jumpCounter / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[13])) {
               Draw.drawIcon(g, constants6[138], this.posX - this.frameWidth / constants6[2], baseY - this.jumpCounter + this.jumpCounter / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[45])) {
               Draw.drawIcon(g, constants6[135], this.posX + this.frameWidth / constants6[2], baseY - this.jumpCounter, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[18])) {
               Draw.drawIcon(g, constants6[136], this.posX + this.frameWidth / constants6[2], baseY - this.jumpCounter, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[44])) {
               Draw.drawIcon(g, constants6[137], this.posX + this.frameWidth / constants6[2], baseY - this.jumpCounter, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[46])) {
               Draw.drawIcon(g, constants6[138], this.posX + this.frameWidth / constants6[2], baseY - this.jumpCounter, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[9])) {
               Draw.drawIcon(g, constants6[135], this.posX - this.frameWidth / constants6[2], baseY, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[17])) {
               Draw.drawIcon(g, constants6[136], this.posX - this.frameWidth / constants6[2], baseY, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[43])) {
               Draw.drawIcon(g, constants6[137], this.posX - this.frameWidth / constants6[2], baseY, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[139])) {
               Draw.drawIcon(g, constants6[138], this.posX - this.frameWidth / constants6[2], baseY, constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[54])) {
               Draw.drawIcon(g, constants6[135], this.posX + this.frameWidth / constants6[2], baseY - this.jumpCounter / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[111])) {
               Draw.drawIcon(g, constants6[136], this.posX + this.frameWidth / constants6[2], baseY - this.jumpCounter / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[140])) {
               Draw.drawIcon(g, constants6[137], this.posX + this.frameWidth / constants6[2], baseY - this.jumpCounter / constants6[45], constants6[1], constants6[13]);
            } else if(intEquals(phase, constants6[53])) {
               Draw.drawIcon(g, constants6[138], this.posX + this.frameWidth / constants6[2], baseY - this.jumpCounter / constants6[45], constants6[1], constants6[13]);
            }
         }
      }

   }

}
