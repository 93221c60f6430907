package app.compat;

public class FlagPair {
    public int primaryFlags;
    public int secondaryFlags;

    public FlagPair() {
    }

    public int combinedFlags() {
        return this.primaryFlags | this.secondaryFlags;
    }

    /**
     * A mask of exactly 1 clears the secondary flags; any other value clears the primary ones.
     */
    public void clearFlags(int mask) {
        if(mask == 1) {
            this.secondaryFlags = 0;
        }
        else {
            this.primaryFlags = 0;
        }
    }
}
