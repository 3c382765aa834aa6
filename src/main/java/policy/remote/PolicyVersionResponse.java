package policy.remote;

/**
 * A policy version, as the server answers it, the bundled asset holds it and prefs store it.
 */
public class PolicyVersionResponse {
    private int number;

    public int getNumber() {
        return number;
    }
}
