package data;

/**
 * One muhurat date as the database returns it, month 1–12.
 */
public class Muhurat {
    public final int day;
    /**
     * Kept 1-based; MuhuratAdapter subtracts one to index its month names.
     */
    public final int month;

    public Muhurat(int day, int month) {
        this.day = day;
        this.month = month;
    }
}
