public final class Slot3 {
    public short level;
    public int id;

    public String label;

    public Char session;

    public boolean visible;

    public int index;

    public int group;

    public static void refreshSessions() {
        for (int i = 0; i < World.party.size(); i++) {
            Slot3 member = (Slot3) World.party.elementAt(i);

            // The local player's entry is skipped so it keeps pointing at the current character
            // set in the constructor, rather than whatever findCharById returns for that id.
            if (member.id != Char.getInstance().charId) {
                member.session = World.findCharById(member.id);
            }
        }
    }

    public static void detachSession(int accountId) {
        for (int i = 0; i < World.party.size(); i++) {
            Slot3 member = (Slot3) World.party.elementAt(i);

            if (member.id == accountId) {
                member.session = null;
                // Only the first entry with this id is cleared; any later duplicate keeps its
                // session.
                break;
            }
        }
    }

    private static boolean isEqual(final int leftOperand, final int rightOperand) {
        return leftOperand == rightOperand;
    }

    public Slot3(int accountId, byte defaultRole, String label, boolean visible) {
        this.id = accountId;
        this.visible = visible;
        // A role outside 0 to 6 leaves level at 0.
        switch (defaultRole) {
            case 0:
                this.level = (short) 647;
                break;
            case 1:
                this.level = (short) 1182;
                break;
            case 2:
                this.level = (short) 1181;
                break;
            case 3:
                this.level = (short) 643;
                break;
            case 4:
                this.level = (short) 645;
                break;
            case 5:
                this.level = (short) 676;
                break;
            case 6:
                this.level = (short) 1119;
                break;
            default:
                break;
        }

        this.label = label;

        // The local player's own entry points at the current character
        if (isEqual(accountId, Char.getInstance().charId)) {
            this.session = Char.getInstance();
        } else {
            this.session = World.findCharById(accountId);
        }
    }

    /**
     * This constructor sets no id or session, so id stays 0 and session stays null. The argument
     * named level fills group and defaultRole fills label.
     */
    public Slot3(final byte levers, final int level, final String defaultRole, final int member) {
        switch (levers) {
            case 0:
                this.level = (short) 647;
                break;
            case 1:
                this.level = (short) 1182;
                break;
            case 2:
                this.level = (short) 1181;
                break;
            case 3:
                this.level = (short) 643;
                break;
            case 4:
                this.level = (short) 645;
                break;
            case 5:
                this.level = (short) 676;
                break;
            case 6:
                this.level = (short) 1119;
                break;
            default:
                break;
        }
        this.label = defaultRole;
        this.group = level;
        this.index = member;
    }
}
