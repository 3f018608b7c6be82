package c.a.d.b;

/**
 * Stand-in for the ad mediation SDK (which can't be had here): an ad error and its message.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
