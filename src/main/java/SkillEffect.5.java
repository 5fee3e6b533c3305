/** Skill visual effect. */
public final class SkillEffect extends Effect {
private static int[] constants;

public boolean finished;
private static byte[][] data;
public int actionId;
public int posX;
public int posY;
public int index;
public int originX;
public int frameCount;
public boolean active2;
public Char anchor;
private boolean active;
private int segmentIndex;
private Char overlay;
/**
 * Field initializers read the static constants table, so it must be filled before the first
 * SkillEffect is constructed. Otherwise this line throws while building the object.
 */
public int bufferSize = SkillEffect.constants[0];
private int mask;
private short speed;
private int counter;
public int animFrame;
private int limit;
private int phase;
private SkillEffect leader;
public boolean done;
private int currentFrame;
private static SharedData sharedData;
private static byte[][] extraData;
public static EffectData[] definitions;

/** Per-tick update: picks the frame for the effect type and advances the countdown. */
private void updateState() {
    // The whole update is skipped while Config.paused is set, so the countdown and frame do not
    // change.
    if (SkillEffect.isZero(Config.paused ? 1 : 0))
    {
        int jCode;
        if (SkillEffect.isTrue(this.active2?1:0))
        {
            if (SkillEffect.intEquals(getDefinition().type,constants[92]))
            {
                jCode = constants[17];
            }
            else if (SkillEffect.intEquals(getDefinition().type,constants[89]))
            {
                jCode = constants[17];
            }
            else if (SkillEffect.intEquals(getDefinition().type,constants[71]))
            {
                jCode = constants[45];
            }
            else if (SkillEffect.intEquals(getDefinition().type,constants[79]))
            {
                jCode = constants[54];
            }
            else
            {
                jCode = constants[43];
            }
        }
        else
        {
            jCode = constants[2];
        }
        // This is the frame chosen from active2 and the type. The type checks that follow can
        // still replace it.
        this.currentFrame = jCode;
        // Some effect types override the frame chosen above
        if (SkillEffect.isNotEqual(getDefinition().type, constants[19]) && SkillEffect.isNotEqual(getDefinition().type, constants[20]))
        {
            if (SkillEffect.intEquals(getDefinition().type, constants[75]))
            {
                this.currentFrame = constants[111];
            }
            else if (SkillEffect.isNotEqual(getDefinition().type, constants[107]) && SkillEffect.isNotEqual(getDefinition().type, constants[33])
                    && SkillEffect.isNotEqual(getDefinition().type, constants[108]) && SkillEffect.isNotEqual(getDefinition().type, constants[109])
                    && SkillEffect.isNotEqual(getDefinition().type, constants[110]))
            {
                if (SkillEffect.isNotEqual(getDefinition().type, constants[4]) && SkillEffect.isNotEqual(getDefinition().type, constants[21])
                        && SkillEffect.isNotEqual(getDefinition().type, constants[7]) && SkillEffect.isNotEqual(getDefinition().type, constants[5])
                        && SkillEffect.isNotEqual(getDefinition().type, constants[22]))
                {
                    if (SkillEffect.isNotEqual(getDefinition().type, constants[31]) && SkillEffect.isNotEqual(getDefinition().type, constants[32]))
                    {
                        if (SkillEffect.isNotEqual(getDefinition().type, constants[25]) && SkillEffect.isNotEqual(getDefinition().type, constants[24])
                                && SkillEffect.isNotEqual(getDefinition().type, constants[27]) && SkillEffect.isNotEqual(getDefinition().type, constants[8]))
                        {
                            if (SkillEffect.intEquals(getDefinition().type, constants[42]))
                            {
                                this.currentFrame = constants[43];
                            }
                            else if (SkillEffect.intEquals(getDefinition().type, constants[26]))
                            {
                                this.currentFrame = constants[18];
                            }
                            else if (SkillEffect.intEquals(getDefinition().type, constants[6]))
                            {
                                this.currentFrame = constants[9];
                            }
                        }
                        else
                        {
                            this.currentFrame = constants[45];
                        }
                    }
                    else
                    {
                        this.currentFrame = constants[44];
                    }
                }
                else
                {
                    this.currentFrame = constants[46];
                }
            }
            else
            {
                this.currentFrame = constants[13];
            }
        }
        else
        {
            this.currentFrame = constants[13];
        }
        // segmentIndex counts down once per unpaused tick. While it stays positive, the expiry
        // block below does not run.
        this.segmentIndex -= constants[0];
        if (SkillEffect.isPositive(this.segmentIndex))
        {
            // While the countdown is running, this check returns before anything else in the
            // update.
            if (SkillEffect.isTrue(definitions[this.actionId].status) && SkillEffect.isGreaterThan(this.posX, this.originX - definitions[this.actionId].mode))
            {
                definitions[this.actionId].getClass();
                return;
            }
        }
        else
        {
            // Here && binds before ||, so this reads as (anchor set and done) or the frameCount
            // test. The frameCount test alone is enough to take this branch.
            if (SkillEffect.isNotNull(this.anchor) && !SkillEffect.isZero(this.done ? 1 : 0) || !SkillEffect.isTrue(this.frameCount))
            {
                this.animFrame = constants[0];
                this.mask = this.anchor.direction2 << constants[13];
                this.limit = constants[112];                    //Limit for moving effect
                this.phase = constants[1];
            }
            else
            {
                this.animFrame = constants[18];
                if (SkillEffect.isNotNull(this.anchor))
                {
                    // The negated anchor direction is stored in bufferSize. paintBottom compares
                    // bufferSize with constants[0] to decide whether to mirror each part.
                    this.bufferSize = -this.anchor.direction2;
                    if (SkillEffect.isLessThan(TrigMath.abs(this.posX - this.anchor.posX), constants[47]))
                    {
                        this.animFrame = constants[2];
                    }
                }
                // phase, mask and limit all get the same value here, and segmentIndex is set to
                // constants[1] as well.
                int iTemp = constants[1];
                this.phase = iTemp;
                this.mask = iTemp;
                this.limit = iTemp;
                this.segmentIndex = constants[1];
            }
            // The anchor is dropped on every expiry, whichever branch ran. A later expiry sees no
            // anchor unless one is assigned again.
            this.anchor = null;
        }
    }
}


/** Restarts the countdown while frames remain. */
public final void resetCountdown() {
    // The countdown only restarts while frameCount is positive. Otherwise the segmentIndex and
    // animFrame values are left as they are.
    if (SkillEffect.isPositive(this.frameCount)) {
        this.segmentIndex = constants[45];
        this.animFrame = constants[46];
    }
}

private static boolean isLessOrEqual(int i, int i1) {
    return i <= i1;
}

private void paintBottom(GameGraphics g)
{
    try
    {
        FrameData _data = this.getDefinition().frames[this.currentFrame];

        for (int i = constants[1]; SkillEffect.isLessThan(i, _data.frameSizes.length); i++)
        {
            // paintBottom draws only the parts whose alphaMask entry is zero. paintTop applies its
            // own alphaMask test to pick the parts it draws.
            if (SkillEffect.isZero(_data.alphaMask[i]))
            {
                EffectData _img = this.getDefinition();
                byte _spr = _data.pixels[i];
                Bounds rec;
                int _recX = (rec = _img.sprites[_spr]).x;
                int _recY = rec.y;
                int _recWidth = rec.width;
                int _recHeight = rec.height;
                int _frmX = _data.frameSizes[i];
                short _frmY = _data.frameOffsets[i];
                // Clamp the source region to the sprite sheet
                if (SkillEffect.isGreaterThan(_recX, getDefinition().images[constants[1]].getWidth()))
                {
                    _recX = constants[1];
                }
                if (SkillEffect.isGreaterThan(_recY, getDefinition().images[constants[1]].getHeight()))
                {
                    _recY = constants[1];
                }
                // Trim the width so the region ends inside the sheet. For example, with a sheet
                // 100 wide, x 90 and width 30, the width becomes 20.
                if (SkillEffect.isGreaterThan(_recX + _recWidth, getDefinition().images[constants[1]].getWidth()))
                {
                    _recWidth = getDefinition().images[constants[1]].getWidth() - _recX;
                }
                if (SkillEffect.isGreaterThan(_recY + _recHeight, getDefinition().images[constants[1]].getHeight()))
                {
                    _recHeight = getDefinition().images[constants[1]].getHeight() - _recY;
                }
                // The base transform comes from the part's palette entry. The mirror step below
                // may swap it.
                int _tra = SkillEffect.intEquals(_data.palette[i], constants[0]) ? constants[2] : constants[1];
                int _dx = 0;
                _dx = _frmX;
                // Mirror the part when the effect faces the other way
                if(SkillEffect.intEquals(this.bufferSize, constants[0])){
                    if(SkillEffect.intEquals(_tra ,constants[2])){
                        _tra=constants[1];
                        _dx= _frmX+_recWidth;

                    }else{
                        _tra=constants[2];
                        // The negative offset puts a mirrored part on the opposite side of the
                        // anchor point. For example, frmX 10 and width 20 give dx -30, so the part
                        // covers -30..-10 instead of 10..30.
                        _dx=-(_frmX+_recWidth);
                    }
                }
                g.drawRegion(this.getDefinition().images[constants[1]], _recX, _recY, _recWidth, _recHeight, _tra, this.posX+_dx, this.posY+_frmY, constants[1]);
            }
        }
    }
    catch (Exception e)
    {
        e.printStackTrace();
        System.err.println("Err DataSkillEff  paintBottomEff:"+this.actionId);
    }
}


public final void setParentEffect(SkillEffect anotherEffect)
{
    this.leader = anotherEffect;
}

private static boolean isZero(int i)
{
    return i == 0;
}

private static boolean isNotNull(Object o)
{
    return o != null;
}

public final int getStateValue()
{     //获取效果的状态动作
    // Any index up to constants[0] is handled first, so the equality checks below only see larger
    // values. Indexes matching no case fall back to the same result as this one.
    if (isLessOrEqual(this.index, constants[0]))
    {
        return constants[141];
    }
    if (SkillEffect.intEquals(this.index, constants[2]))
    {
        return constants[142];
    }
    if (SkillEffect.intEquals(this.index, constants[13]))
    {
        return constants[143];
    }
    return constants[141];
}

public final void setOwner(Char owner)
{
    this.overlay = owner;
}

public final void paintTop(GameGraphics g, int bx, int by)
{
    try
    {
        // Advance the animation every other tick
        if (SkillEffect.isZero(Config2.tick % constants[2]))
        {
            // When animFrame equals constants[13], the frame stays fixed and the counter does not
            // move.
            if (SkillEffect.isNotEqual(this.animFrame, constants[13]))
            {
                this.counter += constants[0];
                // The counter wraps to the start once it passes the last index, so data[counter]
                // never reads past the array.
                if (SkillEffect.isGreaterThan(this.counter, getDefinition().data.length - constants[0]))
                {
                    this.counter = constants[1];
                }
                this.currentFrame = getDefinition().data[this.counter];
            }
        }
        FrameData _data = this.getDefinition().frames[this.currentFrame];
        int i;
        for (i = constants[1]; SkillEffect.isLessThan(i, _data.frameSizes.length); i++)
        {
            if (SkillEffect.isTrue(_data.alphaMask[i]))
            {
                EffectData _img = this.getDefinition();
                byte _spr = _data.pixels[i];
                Bounds rec;
                int _recX = (rec = _img.sprites[_spr]).x;
                int _recY = rec.y;
                int _recWidth = rec.width;
                int _recHeight = rec.height;
                short _frmX = _data.frameSizes[i];
                short _frmY = _data.frameOffsets[i];

                if (SkillEffect.isGreaterThan(_recX, getDefinition().images[constants[1]].getWidth()))
                {
                    _recX = constants[1];
                }
                if (SkillEffect.isGreaterThan(_recY, getDefinition().images[constants[1]].getHeight()))
                {
                    _recY = constants[1];
                }
                if (SkillEffect.isGreaterThan(_recX + _recWidth, getDefinition().images[constants[1]].getWidth()))
                {
                    _recWidth = getDefinition().images[constants[1]].getWidth() - _recX;
                }
                if (SkillEffect.isGreaterThan(_recY + _recHeight, getDefinition().images[constants[1]].getHeight()))
                {
                    _recHeight = getDefinition().images[constants[1]].getHeight() - _recY;
                }



                // Unlike paintBottom, this draws at the caller's bx/by rather than posX/posY. It
                // always uses transform constants[2] with the offset mirrored.
                g.drawRegion(getDefinition().images[constants[1]], _recX, _recY, _recWidth, _recHeight, constants[2], bx + -(_frmX + _recWidth), by + _frmY, constants[1]);
            }
        }
    }
    catch (Exception e)
    {
        e.printStackTrace();
        System.err.println("Err paintTopMobNew:"+this.actionId);
    }
}

private static boolean isNonNegative(int i)
{
    return i >= 0;
}
}
