package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.f.util.SpLogger;

/**
 * Any result from the initializer triggers connectAndInitialize(true). The code is only logged and
 * the bundle is ignored.
 */
class InitializerResultReceiver extends ResultReceiver
{
     final NewMainActivity activity;

     // This constructor takes a handler on which the callback methods
     // for the requesting object will be executed.
     InitializerResultReceiver(NewMainActivity activity, Handler handler)
     {
          super(handler);
          this.activity = activity;

     }

     @Override
     protected void onReceiveResult(int resultCode, Bundle resultData)
     {
          SpLogger.logDebug(this, "onReceiveResult from the initializer: "+resultCode);

          super.onReceiveResult(resultCode, resultData);

          activity.connectAndInitialize(true);
     }
}
