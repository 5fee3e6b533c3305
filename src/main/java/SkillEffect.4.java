import javax.microedition.lcdui.Image;

public final class SkillEffect extends Painter {

	public boolean active;

	public boolean isFlipped;

	private boolean finished;

	private static byte[][] buffer;

	public boolean active2;

	public int frameCount;

	private static StateCheck barPalette;

	private static byte[][] extraBuffer;

	public int targetY;

	private short speed;

	// Facing of the effect: 0 or 1, depending on the side of the target
	public int direction = SkillEffect.constants6[0];

	private int mask;

	private int frameIndex;

	public short flagMask;

	private ItemTemplate animation;

	public int originX;

	private Char fallbackPanel;

	public static SpriteData2[] definitions;

	private byte animStep;

	private int currentFrame;

	public boolean isEnabled;

	private int counter;

	private int currentSet2;

	private Char overlay;

	private byte currentSet;

	public boolean blocked;

	private SkillEffect leader;

	public int posX;

	private long startTime;

	private int count;

	public short key;

	public boolean grounded;

	// Shared table of integer constants
	private static int[] constants6;

	public int posY;

	public static SyncVector effectList;

	private int limit;

	public int index;

	private static long baseTime;

	public int bankIndex;

	public int animFrame;

	private byte checkByte;

	public boolean disabled;

	public boolean done;

	public int actionId;

	public short id;

	/**
	 * Clears limit and mask so the next updateState2 starts in the approach branch, and stores the
	 * target it reads positions from. It must run before updateState2, which dereferences
	 * fallbackPanel without a null check.
	 */
	public final void setTarget(Char target) {
		this.isFlipped = constants6[0] != 0;
		this.fallbackPanel = target;
		this.limit = constants6[1];
		this.mask = constants6[1];
		this.animFrame = constants6[13];

		// Actions matching constants6[19] or constants6[20] skip the whole table and always start
		// at constants6[1].
		if (ne(actionId, constants6[19]) && ne(actionId, constants6[20])) {
			if (!ne(actionId, constants6[4]) || !ne(actionId, constants6[21])
					|| !ne(actionId, constants6[7]) || !ne(actionId, constants6[5])) {
				this.frameIndex = constants6[44];
			} else if (!ne(actionId, constants6[107]) || !ne(actionId, constants6[108])
					|| !ne(actionId, constants6[109]) || !ne(actionId, constants6[110])) {
				this.frameIndex = constants6[2];
			} else if (eq(actionId, constants6[6])) {
				this.frameIndex = constants6[46];
			} else if (!ne(actionId, constants6[25]) || !ne(actionId, constants6[27])
					|| !ne(actionId, constants6[28]) || !ne(actionId, constants6[30])
					|| !ne(actionId, constants6[29])) {
				this.frameIndex = constants6[13];
			} else if (!ne(actionId, constants6[26]) || !ne(actionId, constants6[33])
					|| !ne(actionId, constants6[41])) {
				this.frameIndex = constants6[45];
			} else if (!ne(actionId, constants6[40]) || !ne(actionId, constants6[4])
					|| !ne(actionId, constants6[6]) || !ne(actionId, constants6[21])
					|| !ne(actionId, constants6[5]) || eq(actionId, constants6[42])) {
				// The start frame comes from the shared frame counter, so effects created on
				// different ticks start at different points of their sequence.
				this.frameIndex = this.pickFrame(GameCanvas.frameCounter);
			} else {
				this.frameIndex = constants6[1];
			}
		} else {
			this.frameIndex = constants6[1];
		}
		this.currentSet2 = constants6[1];
	}

	public SkillEffect(short id, boolean isEnabled, boolean grounded, boolean active, boolean blocked,
			boolean disabled, int actionId, int index, int frameCount,
				int key, int bankIndex, short posX, short posY, byte animFrame,
					byte flagMask, boolean active2, boolean finished) {
		super();

		this.startTime = 0L;
		this.frameIndex = constants6[1];

		this.isFlipped = constants6[0] != 0;
		byte[] bytes = new byte[constants6[2]];
		bytes[constants6[1]] = (byte) constants6[3];
		bytes[constants6[0]] = (byte) constants6[0];
		this.done = constants6[1] != 0;
		this.animStep = (byte) constants6[3];
		this.count = constants6[1];

		this.isEnabled = isEnabled;
		this.grounded = grounded;
		this.active = active;
		this.blocked = blocked;
		this.disabled = disabled;
		this.index = index;
		this.id = id;
		this.actionId = actionId;
		this.frameCount = frameCount;
		this.key = (short) key;
		this.posX = posX;
		this.originX = posX;
		this.posY = posY;
		this.targetY = posY;

		if (ne(actionId, constants6[4]) && ne(actionId, constants6[5])
				&& ne(actionId, constants6[6]) && ne(actionId, constants6[7])
					&& ne(actionId, constants6[8])) {
			
			this.animFrame = animFrame;
		} else {
			this.animFrame = constants6[9];
		}

		this.bankIndex = bankIndex;
		this.flagMask = (short) flagMask;
		this.active2 = active2;

		// The bar is placed above the effect's origin, and each new effect of this action replaces
		// the static bar and matchedEntry, so only the latest one is linked.
		if (eq(actionId, constants6[8])) {
			barPalette = new StateCheck(
					this.originX, this.targetY - constants6[10]);
			effectList.addElement(barPalette);
			StateCheck.matchedEntry = this;
		}

		// Images of this effect are loaded on first use
		if (isNull(definitions[actionId].images)) {
			// The array is assigned before loading, so a non-null value marks loading as already
			// requested and later effects of the same action skip it.
			definitions[actionId].images =
					new Image[constants6[1]];
			ResourceLoader.getInstance().loadSkillEffect(actionId);
		}

		// baseTime is static, so every construction overwrites the value for all effects.
		baseTime = Utils.randomRange(constants6[11], constants6[12]);
		this.finished = finished;
	}

	private static int compareLongs(long l, long l1) {
		if (l < l1) return -1;
		if (l == l1) return 0;
		return 1;
	}

	public final SpriteData2 getDefinition() {
		return definitions[actionId];
	}

	private static boolean lez(int i) {
		return i <= 0;
	}

	private static boolean gz(int i) {
		return i > 0;
	}

	private static int compareLongPair(long l, long l1) {
		if (l < l1) return -1;
		if (l == l1) return 0;
		return 1;
	}

	/**
	 * Draws only the parts whose alphaMask entry is zero, taking source rectangles from the
	 * definition's sprites and always using images[constants6[1]].
	 */
	public final void paintBottomEffects(ScaledGraphics g, int cx, int cy) {
		try {
			SpriteData spriteData;

			spriteData = this.getDefinition().frames[this.currentFrame];

			int i = constants6[1];

			while (lt(i, spriteData.frameSizes.length)) {
				int f_data;

				f_data = spriteData.alphaMask[i];

				if (ez(f_data)) {
					SpriteData2 edsea_db;

					edsea_db = this.getDefinition();
					int index;

					index = spriteData.pixels[i];

					Bounds bounds;

					bounds = edsea_db.sprites[index];

					int sx, sy, sw, sh;

					sx = bounds.x;
					sy = bounds.y;
					sw = bounds.width;
					sh = bounds.height;

					int mt, mxoff;

					mt = spriteData.frameSizes[i];
					mxoff = spriteData.frameOffsets[i];

					// Clip the source region to the image bounds
					if (gt(sx, this.getDefinition().images[constants6[1]].getWidth()))
							sx = constants6[1];
					if (gt(sy, this.getDefinition().images[constants6[1]].getHeight()))
							sy = constants6[1];
					if (gt(sx + sw, this.getDefinition().images[constants6[1]].getWidth()))
							sw = this.getDefinition().images[constants6[1]].getWidth() - sx;
					if (gt(sy + sh, this.getDefinition().images[constants6[1]].getHeight()))
							sh = this.getDefinition().images[constants6[1]].getHeight() - sy;

					// The x anchor is shifted left by the part's frame size plus its clipped
					// width, so the region is laid out leftwards from cx.
					g.drawRegion(this.getDefinition().images[constants6[1]],
							sx, sy, sw, sh,
								constants6[2],
									cx + -(mt + sw),
										cy + mxoff,
											constants6[1] );
				}
				i++;
			}
		} catch (Exception edse) {
			edse.printStackTrace();
			System.err.println("Err DataSkillEff  paintBottomEff:"  + this.actionId);
		}
	}

	/**
	 * Same reset as setTarget, but currentSet2 is set to constants6[0] instead of constants6[1].
	 */
	public final void setAnimation(ItemTemplate animation) {
		this.animation = animation;
		this.limit = constants6[1];
		this.mask = constants6[1];
		this.animFrame = constants6[13];
		this.currentSet2 = constants6[0];
	}

	// False while off screen, while its images are missing or once the animation is over
	public final boolean isExpired() {
		if (lt(this.posX, World.cameraX)) return constants6[1] != 0;
		if (gt(this.posX, World.cameraX + World.screenWidth)) return constants6[1] != 0;
		if (lt(this.posY, World.cameraY)) return constants6[1] != 0;
		if (gt(this.posY, World.cameraY + World.screenHeight + constants6[98])) return constants6[1] != 0;

		if (isNull(definitions[this.actionId])) return constants6[1] != 0;

		if (ez(this.active2 ? 1 : 0)) {
			if (ge(this.currentFrame, definitions[this.actionId].images.length)) return constants6[1] != 0;

			if (isNull(definitions[this.actionId].images[this.currentFrame])) return constants6[1] != 0;

			if (ne(actionId, constants6[5]) && ne(actionId, constants6[6])
					&& ne(actionId, constants6[8]) ) {
				
				if (eq(this.actionId, constants6[21])
						&& (!ne(this.currentFrame, constants6[0]) || ez(this.currentFrame))) {
					return constants6[1] != 0;
				}
			} else if (eq(this.animFrame, constants6[9])) {
				return constants6[1] != 0;
			}
		}

		// Reached only after all checks above pass; a zero animFrame still counts as expired.
		if (nz(this.animFrame))
				return constants6[0] != 0;

		return constants6[1] != 0;
	}

	// Picks an animation frame from a counter, with one sequence per action
	private int pickFrame(int index) {
		// Java's remainder keeps the sign, so a negative counter gives a negative index, matches
		// no case and falls through to constants6[1].
		index = index
				% constants6[18];

		if (eq(this.actionId, constants6[24])) {
			switch (index) {
				case 0:
					return constants6[18];
				case 1:
					return constants6[44];
				case 2:
					return constants6[46];
				case 3:
					return constants6[9];
			}
		} else if (eq(this.actionId, constants6[4])) {
			switch (index) {
				case 0:
					return constants6[0];
				case 1:
					return constants6[2];
				case 2:
					return constants6[13];
				case 3:
					return constants6[45];
				case 4:
					return constants6[18];
			}
		} else if (eq(this.actionId, constants6[5])) {
			switch (index) {
				case 0:
					return constants6[1];
				case 1:
					return constants6[2];
				case 2:
					return constants6[13];
				case 3:
					return constants6[45];
				case 4:
					return constants6[18];
			}
		} else if (eq(this.actionId, constants6[6])) {
			switch (index) {
				case 0:
					return constants6[1];
				case 1:
					return constants6[2];
				case 2:
					return constants6[13];
				case 3:
					return constants6[45];
				case 4:
					return constants6[18];
			}
		} else if (eq(this.actionId, constants6[21])) {
			switch (index) {
				case 0:
					return constants6[2];
				case 1:
					return constants6[13];
				case 2:
					return constants6[45];
				case 3:
					return constants6[18];
				case 4:
					return constants6[44];
			}
		} else if (eq(this.actionId, constants6[7])) {
			switch (index) {
				case 0:
					return constants6[0];
				case 1:
					return constants6[2];
				case 2:
					return constants6[13];
				case 3:
					return constants6[45];
				case 4:
					return constants6[18];
			}
		} else if (eq(this.actionId, constants6[42])) {
			switch (index) {
				case 0:
					return constants6[18];
				case 1:
					return constants6[44];
				case 2:
					return constants6[46];
				case 3:
					return constants6[9];
				case 4:
					return constants6[17];
			}
		}

		return constants6[1];
	}

	private static boolean ge(int ii, int i) { return ii
			>= i; }

	private static boolean gt(int ii, int i) { return ii > i; }

	private static boolean same(Object o, Object o1) {
		return o == o1;
	}

	public static SkillEffect findByKey(int key) {
		// Walks from the end of the list, so the most recently added match wins. Null entries and
		// effects with active2 set are skipped, and null is returned when nothing matches.
		int i = World.skillEffects.size() - constants6[0];

		while (gez(i)) {
			SkillEffect skillEffect;

			if (notNull(skillEffect =
					(SkillEffect) World.skillEffects.elementAt(i))
					&& eq(skillEffect.key, key)
					&& ez(skillEffect.active2 ? 1 : 0)) {
				return skillEffect;
			}
			i--;
		}
		return null;
	}

	/**
	 * Two phases keyed on limit: the first advances frames and moves toward the target, and the
	 * second moves back to the origin, then rearms the first.
	 */
	private void updateState2() {
		if (ez(this.limit)) {
			int targetPosX, targetPosY;
			targetPosX = this.fallbackPanel.posX;
			targetPosY = this.fallbackPanel.posY;
			// The wrap test uses currentSet2 while the tile lookup uses currentSet, so both are
			// made equal here.
			this.currentSet2 = this.currentSet;

			if (gz(definitions[this.actionId].directional)) {
				boolean aRightB = ge(this.posX, targetPosX);
				this.direction = aRightB ? constants6[1] : constants6[0];
			}

			if (nz(this.active2 ? 1 : 0)) {
				this.frameIndex =
						this.frameIndex
								+ constants6[0];

				// Wraps before the last-frame test, so a wrap resets frameIndex first and the hit
				// spawn is judged on the new index.
				if (ge(this.frameIndex,
						definitions[this.actionId].tiles[this.currentSet2].length )) {
					
					this.frameIndex = constants6[1];
					this.animFrame = constants6[2];
					this.leader = null;
					this.overlay = null;

					this.limit = constants6[1];
					this.mask = constants6[1];
				}

				// On the last frame the hit effect is spawned at the target
				if (eq(this.frameIndex, definitions[this.actionId].tiles[this.currentSet2].length - constants6[0])) {
					// checkByte chooses between the two spawn calls. The second also requires a
					// non-negative speed, and any other checkByte spawns nothing.
					if (ez(this.checkByte)) {
						Effect.spawnAtWithKind(this.speed,
								targetPosX, targetPosY,
								constants6[0],
								(byte) (ez(this.direction)
										? constants6[3]
										: constants6[0]));
					} else if (eq(this.checkByte, constants6[0]) && gez(this.speed)) {
						EffectInstance.spawn(
								this.speed, 
								targetPosX, targetPosY,
								(byte) constants6[0],
								(short) constants6[3],
								ez(this.direction) ?
										constants6[3] :
										constants6[0]
										);
					}
				}

				// Reads tiles[currentSet] with the index just advanced or reset, so frameIndex
				// stays within that row.
				this.currentFrame = definitions[this.actionId]
								.tiles[this.currentSet][this.frameIndex];
			} else {
				Effect.spawnAtWithKind(this.speed, targetPosX, targetPosY, constants6[0],
						(byte) (ez(this.direction) ?
							constants6[3] : constants6[0]));
			}

			if (nz(definitions[this.actionId].status) && ez(this.grounded ? 1 : 0)
					&& nz(this.blocked ? 1 : 0)
					&& nz(this.disabled ? 1 : 0)) {
				// Closes a fraction of the remaining gap each call. Integer division truncates, so
				// with a divisor of 4 a gap of 10 closes by 2 and a gap of 3 by 0.
				this.posX = this.posX + (targetPosX - this.posX)
								/ constants6[13];
			}

			// Leaving the band of width mode on either side of originX switches to the return
			// phase.
			if (gt(this.posX, this.originX + definitions[this.actionId].mode)) {
				this.limit = constants6[0];
			}

			if (lt(this.posX, this.originX - definitions[this.actionId].mode)) {
				this.limit = constants6[0];
			}
		} else if (eq(this.limit, constants6[0])) {
			if (nz(definitions[this.actionId].status)
					&& ez(this.grounded ? 1 : 0)
					&& ez(this.blocked ? 1 : 0)
					&& ez(this.disabled ? 1 : 0)) {
				this.posX = this.posX + (this.originX - this.posX)
						/ constants6[45];
				this.posY = this.posY + (this.targetY - this.posY)
						/ constants6[45];
			}

			// Both axes must be within constants6[18] of the origin before the effect snaps back
			// to the first phase; truncating division alone may never reach zero.
			if (lt(Utils.abs(this.originX - this.posX), constants6[18])
					&&
					lt(Utils.abs(this.targetY - this.posY)
					, constants6[18])) {
				this.animFrame = constants6[2];
				this.frameIndex = constants6[1];

				this.limit = constants6[1];
				this.mask = constants6[1];
			}
		}
	}

	private static boolean ltz(int i) {
		return i < 0;
	}

	private static boolean nz(int i) {
		return i != 0;
	}
}
