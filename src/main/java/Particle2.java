/**
 * A particle that falls, then homes in on a character of the world.
 *
 */
public final class Particle2 {

	/**
	 * A state from 1 up to constants[0] - 1 takes the falling branch of update; any other value
	 * takes the homing branch.
	 */
	private int state;
	private int targetX;
	private int targetY;
	private int posX;
	private int posY;
	private int velX;
	private int velY;
	private int counter;
	private int frameIndex;
	private static int[] frameTable = null;
	private static int[] constants;

	public final void update() {
		if (isPositive(state) && isLess(state, constants[0])) { // Add gravity to particles.
			posX += velX;
			posY += velY;
			// velY grows by 2 each falling tick. velX is nudged by 1 toward the range -2..2: below
			// -2 it rises by 1, above 2 it falls by 1.
			velY += constants[1];

			if (isLess(velX, constants[2])) {
				velX += constants[3];

			}
			if (isGreater(velX, constants[1])) {
				velX -= constants[3];
			}
			// velY changes in steps of constants[1], so the fall ends only if velY lands exactly
			// on constants[4].
			if (isEqual(velY, constants[4])) {
				if (isEqual(state, constants[1])) {
					state = constants[5];
				} else {
					state = constants[0];
				}
				counter = constants[6];
				// counter, just reset to constants[6], is passed as the scale to cosScaled and
				// sinScaled, together with the angle from the particle to its target.
				velX = TrigMath.cosScaled(TrigMath.arcAngle(targetX - posX, targetY - posY), counter);
				velY = TrigMath.sinScaled(TrigMath.arcAngle(targetX - posX, targetY - posY), counter);

			}
		} else { // Move to target.
			// Homing always uses the actor at index constants[5] of World.actors and re-reads its
			// position every tick, so the particle follows it as it moves.
			final Char character = (Char) World.actors.elementAt(constants[5]);

			targetX = character.posX;
			targetY = character.posY - character.halfFigureHeight;

			posX += velX;
			posY += velY;

			// counter rises by constants[3] each homing tick and is then used as the scale of the
			// new velocity.
			counter += constants[3];

			velX = TrigMath.cosScaled(TrigMath.arcAngle(targetX - posX, targetY - posY), counter);
			velY = TrigMath.sinScaled(TrigMath.arcAngle(targetX - posX, targetY - posY), counter);

			frameIndex += constants[3];

			// frameIndex wraps to constants[5] when it reaches the first entry of frameTable,
			// which holds the array from the last assignment in the static block.
			if (isEqual(frameIndex, frameTable[constants[5]])) {
				frameIndex = constants[5];
			}

			// All four bounds are strict; the box spans halfFigureWidth on each side horizontally and
			// halfFigureHeight vertically.
			if (isLess(posX, targetX + character.halfFigureWidth) && isGreater(posX, targetX - character.halfFigureWidth) && isLess(posY, targetY + character.halfFigureHeight) && isGreater(posY, targetY - character.halfFigureHeight)) {
				World.particles.removeElement(this);
			}
		}
	}

	private static boolean isPositive(final int state) {
		return state > 0;
	}

	private static boolean isLess(final int val, final int ref) {
		return val < ref;
	}

	private static boolean isEqual(final int val, final int ref) {
		return val == ref;
	}

	private static boolean isGreater(final int val, final int ref) {
		return val > ref;
	}

	static {
		initConstants();

		frameTable = new int[]{
				constants[8],
				constants[9],
				constants[6]
		};

		frameTable = new int[]{
				constants[8],
				constants[9],
				constants[6]
		};

		frameTable = new int[]{
				constants[0],
				constants[3],
				constants[0]
		};
	}

	private static void initConstants() {
		constants = new int[10];
		constants[0] = 0x18 ^ 0x1c;
		constants[1] = "  ".length();
		constants[2] = -"  ".length();
		constants[3] = " ".length();
		constants[4] = 0xb ^ 0x70 ^ (0x32 ^ 0x4f);
		constants[5] = (0x54 ^ 0x64 ^ (0xe6 ^ 0x80)) & (185 + 122 - 193 + 85 ^ 9 + 25 - -62 + 49 ^ -" ".length());
		constants[6] = 119 + 102 - 56 + 0 ^ 56 + 172 - 225 + 171;
		constants[7] = "   ".length();
		constants[8] = 0x71 ^ 0x38 ^ (0xc8 ^ 0x8b);
		constants[9] = 0x6d ^ 0x69 ^ " ".length();
	}
}
