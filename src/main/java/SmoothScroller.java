/**
 * Moves a point toward the caster's focused monster or focus target each tick and draws a sprite
 * turned toward that target. Each update() picks the target and its hit box, eases x and y toward
 * it with fixed-point accumulators and counts ticksLeft down. When there is no target, when
 * ticksLeft is zero, or when the point is inside the hit box, update() resets every field to zero,
 * clears caster.flyingArrow and calls back into the caster. draw() reads the current x, y and
 * target without changing them.
 */
public final class SmoothScroller {
	private int velocityX;
	private int velocityY;
	private int accumX;
	private int accumY;
	public int x;
	public int y;
	private int targetX;
	private int targetY;
	private ConstantTable sprites = null;
	private Char caster;
	public int ticksLeft = 0;

	private static byte[] spriteByDirection;
	private static int[] transformByDirection;
	private static int[] thresholds;
	static {
		byte[] bytes = new byte[25];
		bytes[0] = 0;
		bytes[1] = 1;
		bytes[2] = 2;
		bytes[3] = 1;
		bytes[4] = 0;
		bytes[5] = 1;
		bytes[6] = 2;
		bytes[7] = 1;
		bytes[8] = 0;
		bytes[9] = 1;
		bytes[10] = 2;
		bytes[11] = 1;
		bytes[12] = 0;
		bytes[13] = 1;
		bytes[14] = 2;
		bytes[15] = 1;
		bytes[16] = 0;
		bytes[17] = 1;
		bytes[18] = 2;
		bytes[19] = 1;
		bytes[20] = 0;
		bytes[21] = 1;
		bytes[22] = 2;
		bytes[23] = 1;
		bytes[24] = 0;
		spriteByDirection = bytes;
		int[] angles = new int[18];
		angles[0] = 0;
		angles[1] = 15;
		angles[2] = 37;
		angles[3] = 52;
		angles[4] = 75;
		angles[5] = 105;
		angles[6] = 127;
		angles[7] = 142;
		angles[8] = 165;
		angles[9] = 195;
		angles[10] = 217;
		angles[11] = 232;
		angles[12] = 255;
		angles[13] = 285;
		angles[14] = 307;
		angles[15] = 322;
		angles[16] = 345;
		angles[17] = 370;
		thresholds = angles;
		int[] transformTable = new int[16];
		transformTable[0] = 0;
		transformTable[1] = 0;
		transformTable[2] = 0;
		transformTable[3] = 7;
		transformTable[4] = 6;
		transformTable[5] = 6;
		transformTable[6] = 6;
		transformTable[7] = 2;
		transformTable[8] = 2;
		transformTable[9] = 3;
		transformTable[10] = 3;
		transformTable[11] = 4;
		transformTable[12] = 5;
		transformTable[13] = 5;
		transformTable[14] = 5;
		transformTable[15] = 1;
		transformByDirection = transformTable;
	}

	public SmoothScroller(Char caster, ConstantTable sprites) {
		this.caster = caster;
		this.sprites = sprites;
	}

	public final void draw(ScaledGraphics dest) {
		int angle = TrigMath.arcAngle(targetX - x, -(targetY - y));

		// Select frames based on the angle toward the target
		int direction = 0;
		// Takes the first pair of neighbouring thresholds that holds the angle, so an angle on a
		// shared bound gets the lower index. An angle of 40 lies between thresholds[2] and
		// thresholds[3], giving direction 2. Index 16 maps back to 0, and an angle outside every
		// pair keeps 0.
		for (int i = 0; i < (thresholds.length - 1); i++) {
			if ((angle >= thresholds[i]) && (angle <= thresholds[i + 1])) {
				direction = (i < 16) ? i : 0;
				break;
			}
		}

		// The same direction index picks both the sprite slot in sprites.table and the transform
		// passed to drawIcon.
		Draw.drawIcon(dest, sprites.table[spriteByDirection[direction]], x, y, transformByDirection[direction], 3);
	}

	public final void update() {
        // With neither target set, control goes straight to the reset below.
        if(caster.focusedMonster != null || caster.focusTarget != null) {
        	int hitXMin = 0;
        	int hitYMin = 0;
        	int hitXMax = 0;
        	int hitYMax = 0;
	        // focusedMonster wins when both are set. The aim point sits a quarter frame height
	        // above posY.
	        if(caster.focusedMonster != null) {
	        	targetX = caster.focusedMonster.posX;
        		targetY = caster.focusedMonster.posY - caster.focusedMonster.frameHeight / 4;
        		hitXMin = targetX - caster.focusedMonster.frameWidth / 4;
            	hitXMax = targetX + caster.focusedMonster.frameWidth / 4;
        		hitYMin = targetY - caster.focusedMonster.frameHeight / 4;
	        	hitYMax = targetY + caster.focusedMonster.frameHeight / 4;
	        }
	        else if (caster.focusTarget != null) {
	        	targetX = caster.focusTarget.posX;
        		targetY = caster.focusTarget.posY - caster.focusTarget.figureHeight / 4;
        		// The horizontal half-width of this box is half of halfFigureWidth.
        		hitXMin = targetX - caster.focusTarget.halfFigureWidth / 2;
            	hitXMax = targetX + caster.focusTarget.halfFigureWidth / 2;
        		hitYMin = targetY - caster.focusTarget.figureHeight / 4;
	        	hitYMax = targetY + caster.focusTarget.figureHeight / 4;
	        }
	        // The sum is signed, so targets up or left also count as near. Below 60 the shift
	        // drops to 3, so each tick covers about half the gap instead of a quarter.
	        // Below 30 it drops to 2, so a tick covers the whole gap.
	        int distTotal = (targetX - x) + (targetY - y);
	        int stepShift = 4;
	        if(distTotal < 60) {
	        	stepShift = 3;
	        }
	        if(distTotal < 30) {
	        	stepShift = 2;
	        }
	        
	        if(x != targetX) {
	        	// Gaps of 1 to 4 pixels either way snap straight to the target. Larger gaps go
	        	// through the accumulator.
	        	if((targetX - x) > 0 &&  (targetX - x) < 5) {
	        		x = targetX;
	        	}
	        	else if((targetX - x) < 0 &&  (targetX - x) > -5) {
	        		x = targetX;
	        	}
		        else {
			        // The gap times 4 is added to the accumulator, and the shift turns it back
			        // into pixels. A gap of 100 gives 400, and with shift 4 x moves 25. The mask
			        // keeps the low 4 bits as a remainder for the next tick. Here 400 & 15 is 0.
			        // Negative gaps shift arithmetically, so -100 moves x by -25.
			        velocityX = (targetX - x) << 2;
		        	accumX += velocityX;
			        x += accumX >> stepShift;
			        accumX &= 15;
		        }
	        }

	        if(y != targetY) {
	        	if((targetY - y) > 0 &&  (targetY - y) < 5) {
	        		y = targetY;
	        	}
	        	else if((targetY - y) < 0 &&  (targetY - y) > -5) {
	        		y = targetY;
	        	}
	        	else {
		        	velocityY = (targetY - y) << 2;
		            accumY += velocityY;
			        y += accumY >> stepShift;
			        accumY &= 15;      		
	        	}
	        }
	        
	        // ticksLeft counts down each tick; while it is nonzero, keep scrolling until inside the target bounds
	        if(ticksLeft > 0) {
	        	// A negative ticksLeft is never decremented, so it stays nonzero.
	        	ticksLeft--;
	        }
	        if(ticksLeft != 0) {
	        	// Outside a box a quarter of the target's size around it, scrolling continues next
	        	// tick. Once ticksLeft reaches zero, the reset runs wherever x,y are.
	        	if(x < hitXMin || x > hitXMax || y < hitYMin || y > hitYMax) {
	        		return;
	        	}

	        }
        }
        // Done scrolling: clear the state
        caster.flyingArrow = null;
        // Zeroing the accumulators and velocities means the next flight starts with no leftover
        // remainder.
        x = 0;
        y = 0;
        accumX = 0;
        accumY = 0;
        targetX = 0;
        targetY = 0;
        velocityX = 0;
        velocityY = 0;
        caster.updateSelection();
        if(caster.recheckFocus) {
        	caster.updateTarget();
        }
	}


}
