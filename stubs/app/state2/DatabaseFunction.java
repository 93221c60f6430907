// Stand-in for the ad SDK's function applied to its offline signal database.
package app.state2;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseFunction {
    void apply(SQLiteDatabase database);
}
