// Stand-in for the ad SDK's callback run on its offline signal database.
package app.state2;

public interface DatabaseCallback {
    void runOnDatabase(Object database);

    void onError(Throwable throwable);
}
