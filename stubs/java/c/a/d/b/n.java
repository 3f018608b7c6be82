package c.a.d.b;

/**
 * Stand-in for the ad mediation SDK (which can't be had here): an ad error; b() is its message.
 */
public class n {
    private final String message;

    public n(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
