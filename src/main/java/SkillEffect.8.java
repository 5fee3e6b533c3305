/**
 * A skill visual that wanders, follows or chases around an origin and picks its sprite frame every
 * tick.
 */
public final class SkillEffect extends Painter {

	public short id;
	public int animFrame;
	public int originX;
	public int targetY;
	public int posX;
	public int posY;
	private int currentFrame;
	private int currentSet2;
	private int mask;
	public int actionId;
	private int limit;

	private int frameIndex;
	public boolean done;
	public boolean blocked;
	public boolean grounded;
	public boolean disabled;
	public boolean active2;
	private byte checkByte;
	private byte currentSet;
	private int phase;

	private SkillEffect leader;
	private short speed;
	public Char anchor;
	public Char other;
	private Char overlay;
	/**
	 * These tables are shared by all instances and indexed by actionId.
	 */
	public static SpriteData2[] definitions;
	private static byte[][] frameData;
	private static byte[][] secondaryFrames;
	private static byte[][] pixelData;
	private static int[] constants6;

	/**
	 * Both direction fields read constants6 at construction, so constants6 must be loaded before
	 * any SkillEffect is created, or the constructor throws NullPointerException.
	 */
	public int bufferSize = constants6[0];
	private int pendingCount = constants6[0];
	private long lastUpdate;
	private byte animStep;
	private boolean isFinished;
	private boolean dirty;
	private boolean finished;

	// Per-tick movement and frame selection, driven by the definition's motion type.
	private void think() {
		// Any exception here, such as an out-of-range actionId or frameIndex or a null anchor,
		// ends the tick silently and leaves any fields already written in this tick as they are.
		try {
			if (isTrue(Config.paused ? 1 : 0)) {
				return;
			}
			// After the reset the tick continues; only blocked returns early below. The reset
			// needs a non-null anchor.
			if (isTrue(done ? 1 : 0)) {
				animFrame = SkillEffect.constants6[0];
				mask = anchor.direction2 << SkillEffect.constants6[13];
				limit = SkillEffect.constants6[112];
				phase = SkillEffect.constants6[1];
			}
			if (isTrue(blocked ? 1 : 0)) {
				return;
			}
			if (!isNonZero4(grounded ? 1 : 0) || isTrue(disabled ? 1 : 0)) {
				currentFrame = SkillEffect.constants6[1];
				return;
			}
			// Statuses without a case leave position and frame unchanged.
			switch (definitions[actionId].status) {
			case 0: {
				if (intEquals(actionId, SkillEffect.constants6[21])) {
					animFrame = SkillEffect.constants6[17];
				}
				currentFrame = SkillEffect.constants6[1];
				return;
			}
			case 1:
			case 2:
			case 3: {
				byte step;
				if (intEquals(step = definitions[actionId].kind, SkillEffect.constants6[0])) {
					if (intEquals(Config2.tick % SkillEffect.constants6[2], SkillEffect.constants6[0])) {
						return;
					}
				} else if (isGreaterThan(step, SkillEffect.constants6[2])) {
					// Adding id % constants6[2] varies the step between instances.
					step += id % SkillEffect.constants6[2];
				} else if (intEquals(Config2.tick % SkillEffect.constants6[2], SkillEffect.constants6[0])
						&& isTrue(definitions[actionId].kind)) {
					step -= SkillEffect.constants6[0];
				}
				// bufferSize acts as the horizontal direction multiplier. It is flipped only after
				// the move, so posX can overshoot the window by up to one step.
				posX += step * bufferSize;
				// mode sets both the half-width of the wander window and the range of this random
				// roll.
				if (intEquals(
						TrigMath.randomRange(SkillEffect.constants6[1], definitions[actionId].mode),
						definitions[actionId].mode / SkillEffect.constants6[13])) {
					animFrame = SkillEffect.constants6[2];
					lastUpdate = System.currentTimeMillis();
				}
				if (isGreaterThan(posX, originX + definitions[actionId].mode)) {
					bufferSize = SkillEffect.constants6[3];
					if (!isEqual3(actionId, SkillEffect.constants6[4])
							|| intEquals(actionId, SkillEffect.constants6[7])) {
						animFrame = SkillEffect.constants6[17];
						limit = SkillEffect.constants6[1];
					}
				} else if (
						isLessThan(posX, originX - definitions[actionId].mode)) {
					bufferSize = SkillEffect.constants6[0];
					if (!isEqual3(actionId, SkillEffect.constants6[4])
							|| intEquals(actionId, SkillEffect.constants6[7])) {
						animFrame = SkillEffect.constants6[17];
						limit = SkillEffect.constants6[1];
					}
				}
				if (isNonZero4(active2 ? 1 : 0)) {
					if (isLessThan(actionId, SkillEffect.constants6[4])) {
						int frame;
						if (isGreaterThan(Config2.tick % SkillEffect.constants6[45],
								SkillEffect.constants6[0])) {
							frame = SkillEffect.constants6[1];
						} else {
							frame = SkillEffect.constants6[0];
						}
						currentFrame = frame;
						return;
					}
					currentFrame = lookupFrame(Config2.tick);
					return;
				}
				currentFrame = definitions[actionId].data[frameIndex];
				return;
			}
			case 4: {
				if (isLessThan(actionId, SkillEffect.constants6[113])) {
					final byte step = (byte) (definitions[actionId].kind + id % SkillEffect.constants6[2]);
					posX += step * bufferSize;
					if (isGreaterThan(Config2.tick % SkillEffect.constants6[43], SkillEffect.constants6[2])
							&& isEqual3(actionId, SkillEffect.constants6[114])
							&& isEqual3(actionId, SkillEffect.constants6[115])
							&& isEqual3(actionId, SkillEffect.constants6[116])
							&& isEqual3(actionId, SkillEffect.constants6[117])) {
						animStep = (byte) SkillEffect.constants6[3];
						posY += step * pendingCount;
					}
					if (isGreaterThan(posX, originX + definitions[actionId].mode)) {
						bufferSize = SkillEffect.constants6[3];
						if (!isEqual3(actionId, SkillEffect.constants6[5])
								|| intEquals(actionId, SkillEffect.constants6[6])) {
							animFrame = SkillEffect.constants6[17];
						}
						limit = SkillEffect.constants6[1];
					} else if (isLessThan(posX, originX - definitions[actionId].mode)) {
						bufferSize = SkillEffect.constants6[0];
						if (!isEqual3(actionId, SkillEffect.constants6[5])
								|| intEquals(actionId, SkillEffect.constants6[6])) {
							animFrame = SkillEffect.constants6[17];
						}
						limit = SkillEffect.constants6[1];
					}
					// The lower vertical bound shifts with the tick, so the vertical bounce range
					// is not fixed.
					if (isGreaterThan(posY, targetY + SkillEffect.constants6[47])) {
						pendingCount = SkillEffect.constants6[3];
					} else if (
							isLessThan(posY, targetY - (SkillEffect.constants6[52] + Config2.tick % SkillEffect.constants6[43]))) {
						pendingCount = SkillEffect.constants6[0];
					}
					// Unlike cases 1–3, here active2 selects the definition data table rather than
					// the tick-driven frames.
					if (isTrue(active2 ? 1 : 0)) {
						currentFrame = definitions[actionId].data[frameIndex];
						return;
					}
					if (isLessThan(actionId, SkillEffect.constants6[4])) {
						int frame;
						if (isGreaterThan(Config2.tick % SkillEffect.constants6[45],
								SkillEffect.constants6[0])) {
							frame = SkillEffect.constants6[1];
						} else {
							frame = SkillEffect.constants6[0];
						}
						currentFrame = frame;
						return;
					}
					currentFrame = lookupFrame(Config2.tick);
					return;
				} else {
					// Follows the other character horizontally, speeding up when it is far away
					if (isNotNull7(other)) {
						byte xStep = definitions[actionId].kind;
						final byte yStep = definitions[actionId].kind;
						// The step grows by constants6[2] when the other character is farther away
						// than mode.
						if (isEqual3(other.state, SkillEffect.constants6[0])
								&& isEqual3(other.state, SkillEffect.constants6[44])
								&& isGreaterThan(
								distance(posX, posY, other.posX, other.posY),
								definitions[actionId].mode)) {
							xStep = (byte) (definitions[actionId].kind + SkillEffect.constants6[2]);
						}
						final byte xSpeed = (byte) (xStep + id % SkillEffect.constants6[2]);
						final byte ySpeed = (byte) (yStep + id % SkillEffect.constants6[2]);
						if (isEqual3(other.state, SkillEffect.constants6[0])
								&& isEqual3(other.state, SkillEffect.constants6[44])) {
							dirty = (SkillEffect.constants6[1] != 0);
							isFinished = (SkillEffect.constants6[1] != 0);
							if (isLessOrEqual(posX, originX + definitions[actionId].mode)) {
								if (isLessThan(posX, originX - definitions[actionId].mode)) {
									bufferSize = SkillEffect.constants6[0];
									if (!isEqual3(actionId, SkillEffect.constants6[5])
											|| intEquals(actionId, SkillEffect.constants6[6])) {
										animFrame = SkillEffect.constants6[17];
									}
									limit = SkillEffect.constants6[1];
								}
							} else {
								bufferSize = SkillEffect.constants6[3];
								if (!isEqual3(actionId, SkillEffect.constants6[5])
										|| intEquals(actionId, SkillEffect.constants6[6])) {
									animFrame = SkillEffect.constants6[17];
								}
								limit = SkillEffect.constants6[1];
							}
						} else if (isAtLeast(posX - originX, definitions[actionId].mode)) {
							isFinished = (SkillEffect.constants6[0] != 0);
							dirty = (SkillEffect.constants6[1] != 0);
						} else if (isAtLeast(originX - posX, definitions[actionId].mode)) {
							dirty = (SkillEffect.constants6[0] != 0);
							isFinished = (SkillEffect.constants6[1] != 0);
						}
						if (isTrue(isFinished ? 1 : 0)) {
							bufferSize = SkillEffect.constants6[3];
						}
						// dirty is applied after isFinished, so it wins when both are set.
						if (isTrue(dirty ? 1 : 0)) {
							bufferSize = SkillEffect.constants6[0];
						}
						posX += xSpeed * bufferSize;
						if (isGreaterThan(Config2.tick % SkillEffect.constants6[43], SkillEffect.constants6[2])
								&& isEqual3(actionId, SkillEffect.constants6[114])
								&& isEqual3(actionId, SkillEffect.constants6[115])
								&& isEqual3(actionId, SkillEffect.constants6[116])
								&& isEqual3(actionId, SkillEffect.constants6[117])) {
							animStep = (byte) SkillEffect.constants6[3];
							posY += ySpeed * pendingCount;
						}
						if (isGreaterThan(posY, targetY + SkillEffect.constants6[47])) {
							pendingCount = SkillEffect.constants6[3];
						} else if (
								isLessThan(posY, targetY - (SkillEffect.constants6[52] + Config2.tick % SkillEffect.constants6[43]))) {
							pendingCount = SkillEffect.constants6[0];
						}
						if (isNonZero4(active2 ? 1 : 0)) {
							if (isLessThan(actionId, SkillEffect.constants6[4])) {
								int frame;
								if (isGreaterThan(Config2.tick % SkillEffect.constants6[45],
										SkillEffect.constants6[0])) {
									frame = SkillEffect.constants6[1];
								} else {
									frame = SkillEffect.constants6[0];
								}
								currentFrame = frame;
								return;
							}
							currentFrame = lookupFrame(Config2.tick);
							return;
						}
					}
					// Without another character nothing moves, and currentFrame keeps its previous
					// value.
					return;
				}
			}
			case 5: {
				final byte stepX = (byte) (definitions[actionId].kind + id % SkillEffect.constants6[2]);
				posX += stepX * bufferSize;
				// (tick + id) % constants6[2] varies the vertical step both per tick and per
				// instance.
				final byte stepY = (byte) (stepX + (Config2.tick + id) % SkillEffect.constants6[2]);
				if (isGreaterThan(Config2.tick % SkillEffect.constants6[43], SkillEffect.constants6[2])) {
					posY += stepY * pendingCount;
				}
				if (isGreaterThan(posX, originX + definitions[actionId].mode)) {
					bufferSize = SkillEffect.constants6[3];
					if (isEqual3(actionId, SkillEffect.constants6[5])
							&& isEqual3(actionId, SkillEffect.constants6[6])) {
						animFrame = SkillEffect.constants6[2];
					} else {
						animFrame = SkillEffect.constants6[17];
					}
					limit = SkillEffect.constants6[1];
				} else if (isLessThan(posX, originX - definitions[actionId].mode)) {
					bufferSize = SkillEffect.constants6[0];
					if (isEqual3(actionId, SkillEffect.constants6[5])
							&& isEqual3(actionId, SkillEffect.constants6[6])) {
						animFrame = SkillEffect.constants6[2];
					} else {
						animFrame = SkillEffect.constants6[17];
					}
					limit = SkillEffect.constants6[1];
				}
				if (isGreaterThan(posY, targetY + SkillEffect.constants6[47])) {
					pendingCount = SkillEffect.constants6[3];
				} else if (
						isLessThan(posY, targetY - (SkillEffect.constants6[52] + Config2.tick % SkillEffect.constants6[43]))) {
					pendingCount = SkillEffect.constants6[0];
				}
				// A solid tile always reverses the vertical direction. Only on some ticks does it
				// also snap posY to the tile and end the effect.
				if (isTrue(TileMap.isSolid(posX, posY, SkillEffect.constants6[2]) ? 1 : 0)) {
					if (isGreaterThan(Config2.tick % SkillEffect.constants6[43],
							SkillEffect.constants6[18])) {
						posY = TileMap.snapToTile(posY);
						animFrame = SkillEffect.constants6[45];
						limit = SkillEffect.constants6[1];
					}
					pendingCount = SkillEffect.constants6[3];
				}
				if (isNonZero4(active2 ? 1 : 0)) {
					if (isLessThan(actionId, SkillEffect.constants6[4])) {
						int frame;
						if (isGreaterThan(Config2.tick % SkillEffect.constants6[45],
								SkillEffect.constants6[0])) {
							frame = SkillEffect.constants6[13];
						} else {
							frame = SkillEffect.constants6[0];
						}
						currentFrame = frame;
						return;
					}
					currentFrame = lookupFrame(Config2.tick);
					// break exits the switch and then the try, which has the same effect as
					// return.
					break;
				}
				currentFrame = definitions[actionId].data[frameIndex];
				return;
			}
			default:
				return;
			}
		} catch (Exception ex) {
			return;
		}
	}

	private int lookupFrame(final int value) {

		// frameData rows are indexed by actionId minus constants6[4], so this is only valid for
		// actionId at or above constants6[4]. In this method an out-of-range or negative index
		// throws to the caller.
		final int idx = value % SkillEffect.frameData[actionId - SkillEffect.constants6[4]].length;

		if (isEqual3(actionId, SkillEffect.constants6[84])
				&& isEqual3(actionId, SkillEffect.constants6[86])
				&& isEqual3(actionId, SkillEffect.constants6[87])
				&& isEqual3(actionId, SkillEffect.constants6[88])
				&& isEqual3(actionId, SkillEffect.constants6[89])
				&& isEqual3(actionId, SkillEffect.constants6[92])) {
			return SkillEffect.frameData[actionId - SkillEffect.constants6[4]][idx];
		}
		return SkillEffect.constants6[1];

	}

	/**
	 * speed becomes the spawned effect id, currentSet picks the tiles row, and checkByte picks
	 * which spawn path updateMovement takes.
	 */
	public final void configure(final short speed, final byte currentSet, final byte checkByte) {
		this.speed = speed;
		this.currentSet = currentSet;
		this.checkByte = checkByte;
	}

	private int lookupSecondary(final int value) {
		try {
			// Same indexing as lookupFrame, but any failure yields constants6[1] instead of
			// throwing.
			final int index = value % SkillEffect.secondaryFrames[actionId - SkillEffect.constants6[4]].length;
			return SkillEffect.secondaryFrames[actionId - SkillEffect.constants6[4]][index];
		} catch (Exception ex) {
			return SkillEffect.constants6[1];
		}
	}

	// Moves toward the leader or overlay target, or back toward the origin, and spawns the
	// follow-up effect near the end of the animation set.
	private void updateMovement() {
		// A nonzero limit is the chase phase. A limit equal to constants6[0] is the
		// return-to-origin phase.
		if (isNonZero4(limit)) {
			int targetX = SkillEffect.constants6[1];
			// This local targetY shadows the field; the return branch further down reads the field
			// targetY instead, so the two branches ease toward different points.
			int targetY = SkillEffect.constants6[1];
			if (isNotNull7(leader)) {
				targetX = leader.posX;
				targetY = leader.posY;
			}
			// The overlay is assigned after the leader, so it wins when both are set. With neither
			// set, the target stays at the constants6[1] defaults.
			if (isNotNull7(overlay)) {
				targetX = overlay.posX;
				targetY = overlay.posY;
			}
			// currentSet2 is used for the length checks, while the frame read below indexes with
			// currentSet. The two hold the same value at that point.
			currentSet2 = currentSet;
			int direction;
			if (isAtLeast(posX, targetX)) {
				direction = SkillEffect.constants6[1];
			} else {
				direction = SkillEffect.constants6[0];
			}
			bufferSize = direction;
			if (isTrue(active2 ? 1 : 0)) {
				frameIndex += SkillEffect.constants6[0];
				// Running past the end of the row ends the chase. It clears both targets and
				// resets the frame, limit and mask.
				if (isAtLeast(frameIndex, definitions[actionId].tiles[currentSet2].length)) {
					frameIndex = SkillEffect.constants6[1];
					animFrame = SkillEffect.constants6[2];
					leader = null;
					overlay = null;
					limit = SkillEffect.constants6[1];
					mask = SkillEffect.constants6[1];
				}
				// The follow-up effect spawns once per pass, when frameIndex reaches the row
				// length minus constants6[2]. After a wrap, frameIndex restarts at constants6[1].
				if (intEquals(frameIndex, definitions[actionId].tiles[currentSet2].length
						- SkillEffect.constants6[2])) {
					if (isNonZero4(checkByte)) {
						int effectId;
						// A speed equal to constants6[3] maps to effect constants6[144]. Any other
						// value is used as the effect id directly.
						if (intEquals(speed, SkillEffect.constants6[3])) {
							effectId = SkillEffect.constants6[144];
						} else {
							effectId = speed;
						}
						int spawnX = targetX;
						int spawnY = targetY;
						final int spawnFlag = SkillEffect.constants6[0];
						int facing;
						if (isNonZero4(bufferSize)) {
							facing = SkillEffect.constants6[3];
						} else {
							facing = SkillEffect.constants6[0];
						}
						Effect.spawnAtWithKind(effectId, spawnX, spawnY, spawnFlag, (byte) facing);
					} else if (intEquals(checkByte, SkillEffect.constants6[0])
							&& isNonNegative(speed)) {
						final short effectId = speed;
						final int spawnX = targetX;
						final int spawnY = targetY;
						final int spawnFlag = SkillEffect.constants6[0];
						final int spawnCount = SkillEffect.constants6[3];
						int facing;
						if (isNonZero4(bufferSize)) {
							facing = SkillEffect.constants6[3];
						} else {
							facing = SkillEffect.constants6[0];
						}
						EffectInstance.spawn(effectId, spawnX, spawnY, (byte) spawnFlag, (short) spawnCount, facing);
					}
				}
				currentFrame = definitions[actionId].tiles[currentSet][frameIndex];
			}
			if (isTrue(definitions[actionId].status) && isNonZero4(grounded ? 1 : 0)
					&& isTrue(blocked ? 1 : 0) && isTrue(disabled ? 1 : 0)) {
				// Integer division eases by a fraction of the remaining gap and stalls short of
				// the target. For example, a gap of 10 with a divisor of 4 moves 2, 2, 1, 1, 1 and
				// then stops at a gap of 3.
				posX += (targetX - posX) / SkillEffect.constants6[13];
			}
			// Leaving the originX ± mode window switches to the return phase.
			if (isGreaterThan(posX, originX + definitions[actionId].mode)) {
				limit = SkillEffect.constants6[0];
			}
			if (isLessThan(posX, originX - definitions[actionId].mode)) {
				limit = SkillEffect.constants6[0];
				return;
			}
		}
		else {
			if (intEquals(limit, SkillEffect.constants6[0])) {
				if (isTrue(definitions[actionId].status) && isNonZero4(grounded ? 1 : 0)
						&& isNonZero4(blocked ? 1 : 0) && isNonZero4(disabled ? 1 : 0)) {
					posX += (originX - posX) / SkillEffect.constants6[45];
					posY += (targetY - posY) / SkillEffect.constants6[45];
				}
				// Once the effect is within constants6[18] of home on both axes, its animation
				// state resets and the effect stops.
				if (isLessThan(TrigMath.abs(originX - posX), SkillEffect.constants6[18])
						&& isLessThan(TrigMath.abs(targetY - posY), SkillEffect.constants6[18])) {
					animFrame = SkillEffect.constants6[2];
					frameIndex = SkillEffect.constants6[1];
					limit = SkillEffect.constants6[1];
					mask = SkillEffect.constants6[1];
				}
			}
		}
	}

	private static boolean intEquals(final int n, final int n2) {
		return n == n2;
	}
}
