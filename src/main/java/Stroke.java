public final class Stroke extends EffectBase {
    private SyncVector path;
    private PathNode current;
    private SyncVector[] buckets;
    private int[] colors;
    private int drawCount;
    private int limit;
    private int phase;
    private long lastTick;
    private boolean looping;
    private boolean active;
    private int age;

    /**
     * Filters the points around the origin and queues a chained stroke on the running list. The
     * caller's list is changed in place.
     */
    public static void spawn(SyncVector items, PathNode origin, int secondaryColor) {
        Stroke stroke = new Stroke();
        // secondaryColor replaces only the secondary colour; the main line colour keeps its default.
        stroke.colors[" ".length()] = secondaryColor;
        // Drop points that lie too far from the origin
        int i = 0;
        while (i < items.size()) {
            PathNode p = (PathNode) items.elementAt(i);
            // A point is kept only while it is within 100 horizontally and 50 vertically of the
            // origin.
            if (p != null && (TrigMath.abs(p.x - origin.x) >= 100 || TrigMath.abs(p.y - origin.y) >= 50)) {
                items.removeElementAt(i);
            } else {
                // Advance only when nothing was removed, because removal shifts the next point
                // into slot i.
                i++;
            }
        }
        // This is always true, so spawned strokes use the chained, looping layout.
        stroke.layout(items, origin, " ".length() != 0);
        runningEffects.addElement(stroke);
    }

    public Stroke() {
        this.colors = new int["  ".length()];
        this.colors["".length()] = 0xFCFCFD;
        this.colors[" ".length()] = 0xAAB7FC;
        this.path = new SyncVector();
        this.lastTick = 0L;
        this.looping = "".length() != 0;
        this.active = " ".length() != 0;
        this.age = "".length();
        this.phase = "".length();
        this.drawCount = "".length();
        // Caps the segments drawn per frame while looping; render raises it in steps of 7.
        this.limit = 7;
    }

    // Builds jagged segments towards each point, then adds short random side branches
    private void layout(SyncVector inputPath, PathNode origin, boolean looping) {
        // An empty path leaves buckets as they were, so render keeps showing the previous layout,
        // or nothing.
        if (inputPath.size() == 0) {
            return;
        }
        this.looping = looping;
        if (!looping) {
            // Sort the points by x
            // Selection sort by ascending x, in place, so the caller's list is
            // reordered.
            int n = inputPath.size();
            int i = "".length();
            while (i < n - " ".length()) {
                PathNode u = (PathNode) inputPath.elementAt(i);
                int j = i + " ".length();
                while (j < n) {
                    PathNode v = (PathNode) inputPath.elementAt(j);
                    if (u.x > v.x) {
                        inputPath.setElementAt(u, j);
                        inputPath.setElementAt(v, i);
                        // After a swap the smaller point sits at i, so later comparisons must use
                        // it.
                        u = v;
                    }
                    j++;
                }
                i++;
            }
        }
        this.path = inputPath;
        this.current = origin;
        // One bucket per path point; bucket i holds the steps leading to point i.
        this.buckets = new SyncVector[inputPath.size()];
        int b = "".length();
        while (b < this.buckets.length) {
            this.buckets[b] = new SyncVector();
            b++;
        }
        // parentEntry -1 makes the origin a root with no line to a parent.
        origin.parentEntry = (byte) (-" ".length());
        this.buckets["".length()].addElement(origin);
        int targetIndex = -" ".length();
        int i = "".length();
        while (i < inputPath.size()) {
            int ux = origin.x;
            int uy = origin.y;
            // In chained mode each target is reached from the previous point, and the first one
            // from the origin.
            if (looping && targetIndex != -" ".length()) {
                PathNode parent = (PathNode) inputPath.elementAt(targetIndex);
                ux = parent.x;
                uy = parent.y;
            }
            if (!looping) {
                // Pick a random point that has not been reached yet
                int unreachedCount = "".length();
                int pointIndex = "".length();
                while (pointIndex < inputPath.size()) {
                    PathNode point = (PathNode) inputPath.elementAt(pointIndex);
                    // linkMark -1 marks a point not yet reached. Update resets every point to -1
                    // before each layout.
                    if (point.linkMark == -" ".length()) {
                        unreachedCount += " ".length();
                    }
                    pointIndex++;
                }
                int chosen = -" ".length();
                if (unreachedCount != 0) {
                    int pick = TrigMath.randomInt(unreachedCount);
                    int choice = "".length();
                    int candidateIndex = "".length();
                    while (candidateIndex < inputPath.size()) {
                        PathNode point = (PathNode) inputPath.elementAt(candidateIndex);
                        if (point.linkMark == -" ".length()) {
                            if (choice == pick) {
                                // linkMark 0 keeps this point from being picked again in this pass.
                                point.linkMark = (short) 0;
                                chosen = candidateIndex;
                                break;
                            }
                            choice += " ".length();
                        }
                        candidateIndex++;
                    }
                }
                targetIndex = chosen;
            }
            else {
                // Chained mode visits the points in list order.
                targetIndex++;
            }
            // New steps link to the last entry already in the bucket. In bucket 0 that is the
            // origin; elsewhere it is -1, so the first step is a root.
            final int bucketStart = this.buckets[targetIndex].size() - " ".length();
            final PathNode target = (PathNode) inputPath.elementAt(targetIndex);
            final int deltaX = target.x - ux;
            // Screen y grows downward, so y is negated for the angle and negated back in sy.
            final int deltaY = -(target.y - uy);
            final int baseAngle = TrigMath.arcAngle(deltaX, deltaY);
            final int segment = TrigMath.randomInt(15) + 10;
            int length = "".length();
            while (true) {
                int angle;
                // The first step has zero length and sits on the start point, so its angle has no
                // effect.
                if (length == 0) {
                    angle = "".length();
                }
                else {
                    // Later steps jitter around the direction to the target.
                    angle = baseAngle - 5 + TrigMath.randomInt(10);
                }
                final int angle2 = TrigMath.normalizeAngle(angle);
                // Sin and cos are scaled by 1024; segment 20, step 3 and cos 1024 give sx = 60.
                // Each step is measured from the start point, not from the previous step.
                final int sx = segment * length * TrigMath.cos(angle2) >> 10;
                final int sy = -(segment * length * TrigMath.sin(angle2)) >> 10;
                // parentEntry bucketStart + length is the index of the previous entry, so the steps form
                // a chain inside the bucket.
                final PathNode stepPoint = new PathNode(ux + sx, uy + sy, bucketStart + length);
                this.buckets[targetIndex].addElement(stepPoint);
                // Stops once a step gets within 20 of the target's distance. At least one step is
                // always added.
                if (TrigMath.distance(ux, uy, ux + sx, uy + sy) >= TrigMath.distance(ux, uy, target.x, target.y) - 20) {
                    break;
                }
                length += " ".length();
            }
            i += " ".length();
        }
        int bucketIndex = "".length();
        while (bucketIndex < this.buckets.length) {
            final int bucketSize = this.buckets[bucketIndex].size();
            final PathNode pathPoint = (PathNode) inputPath.elementAt(bucketIndex);
            // The path point takes the last step as its parent and gets linkMark -1 again for the
            // next layout's random pick.
            pathPoint.parentEntry = (byte)(this.buckets[bucketIndex].size() - " ".length());
            pathPoint.linkMark = (short)(-" ".length());
            // The clone inside the bucket draws the final link from the last step to the target,
            // in both colours.
            final PathNode pathPointClone = new PathNode(pathPoint.x, pathPoint.y, pathPoint.parentEntry);
            pathPointClone.linkMark = (short)(-" ".length());
            this.buckets[bucketIndex].addElement(pathPointClone);
            // Branching starts at index 1 and uses the size taken before the clone and leaves were
            // added, so new entries never branch again.
            int stepNumber = " ".length();
            while (stepNumber < bucketSize) {
                final PathNode leaf = (PathNode) this.buckets[bucketIndex].elementAt(stepNumber);
                final int leafCount = TrigMath.randomInt("  ".length());
                int k = "".length();
                while (k < leafCount) {
                    final int branchAngle = 180 + TrigMath.randomInt(180);
                    final int branchLength = 5 + TrigMath.randomInt(10);
                    final int dx = branchLength * TrigMath.cos(TrigMath.normalizeAngle(branchAngle)) >> 10;
                    final int dy = -(branchLength * TrigMath.sin(TrigMath.normalizeAngle(branchAngle))) >> 10;
                    // parentEntry stepNumber links each branch back to its step. linkMark 0 draws it in the main
                    // colour only.
                    final PathNode branchPoint = new PathNode(leaf.x + dx, leaf.y + dy, stepNumber);
                    branchPoint.linkMark = (short)"".length();
                    this.buckets[bucketIndex].addElement(branchPoint);
                    k += " ".length();
                }
                stepNumber += " ".length();
            }
            bucketIndex += " ".length();
        }
    }

    @Override
    public final void render(ScaledGraphics g) {
        // The count restarts every frame, and phase cycles from 0 to 11.
        this.drawCount = "".length();
        this.phase += " ".length();
        if (this.phase >= 12) {
            this.phase = "".length();
        }
        // Nothing is drawn until layout has built the buckets.
        if (this.buckets == null) {
            return;
        }
        int it = "".length();
        while (it < this.buckets.length) {
            int k = "".length();
            while (k < this.buckets[it].size()) {
                final PathNode child = (PathNode) this.buckets[it].elementAt(k);
                // Entries whose parentEntry is negative or out of range are roots and draw no line.
                if (child.parentEntry >= 0 && child.parentEntry < this.buckets[it].size()) {
                    final PathNode parent = (PathNode) this.buckets[it].elementAt(child.parentEntry);
                    if (Config2.isOnScreen(child.x, child.y) && Config2.isOnScreen(parent.x, parent.y)) {
                        g.setColor(this.colors["".length()]);
                        g.drawLine(child.x, child.y, parent.x, parent.y);
                        // linkMark -1 entries are target links. They get an extra line in the
                        // secondary colour one pixel to the left, and while looping also one to
                        // the right.
                        if (child.linkMark == -" ".length()) {
                            g.setColor(this.colors[" ".length()]);
                            g.drawLine(child.x - " ".length(), child.y, parent.x - " ".length(), parent.y);
                            if (this.looping && this.active) {
                                g.drawLine(child.x + " ".length(), child.y, parent.x + " ".length(), parent.y);
                            }
                        }
                    }
                    // Segments count even when off screen. Hitting the cap raises it by 7 and ends
                    // the frame, so each frame reveals 7 more segments. Points not yet reached
                    // skip their frameTick update.
                    if (this.looping && this.active) {
                        this.drawCount += " ".length();
                        if (this.drawCount >= this.limit) {
                            this.limit += 7;
                            return;
                        }
                    }
                }
                k += " ".length();
            }
            // Path must hold at least as many points as there are buckets. frameTick cycles from 0 to
            // 11 per point.
            final PathNode target = (PathNode) this.path.elementAt(it);
            ++target.frameTick;
            if (target.frameTick >= 12) {
                target.frameTick = 0;
            }
            ++it;
        }
    }

    @Override
    public final void update() {
        // Without an origin the effect moves to the stopped list and is never rebuilt.
        if (this.current == null) {
            EffectBase.stoppedEffects.addElement(this);
            EffectBase.runningEffects.removeElement(this);
            return;
        }
        try {
            // Rebuilds only on frames where Config2.tick is odd.
            if (Config2.tick % "  ".length() != " ".length()) {
                return;
            }
            // Marks every point unreached and parentless, as layout expects before it picks
            // targets.
            this.current.parentEntry = (byte) (-" ".length());
            this.current.linkMark = (short) (-" ".length());
            int i = "".length();
            while (i < this.path.size()) {
                final PathNode node = (PathNode) this.path.elementAt(i);
                node.linkMark = (short) (-" ".length());
                node.parentEntry = (byte) (-" ".length());
                ++i;
            }
            // Time is counted in 10 ms units, so the head of the path becomes the new origin at
            // most every 300 ms and leaves the path.
            if (this.looping && this.active && this.path.size() > " ".length() && System.currentTimeMillis() / 10L - this.lastTick > 30L) {
                this.lastTick = System.currentTimeMillis() / 10L;
                this.current = (PathNode) this.path.elementAt("".length());
                this.path.removeElementAt("".length());
            }
            // The layout is rebuilt on every run, so the jitter and branches change each time.
            this.layout(this.path, this.current, this.looping);
            // From the fifth counted rebuild on, when age is 4, the cap resets and the effect
            // leaves the running list. Age keeps growing.
            if (this.age > "   ".length()) {
                this.limit = 7;
                EffectBase.runningEffects.removeElement(this);
            }
            ++this.age;
        }
        catch (Exception ex) {
            // Exceptions are printed and dropped, so update always returns normally.
            ex.printStackTrace();
        }
    }
}
