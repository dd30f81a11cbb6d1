/* Stand-in for the JPush client's JCommonService (cn.jpush.android.service), which no registry here serves:
 * the base class of the app's MyService. There is no push service here, so it does nothing and binds nothing. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
