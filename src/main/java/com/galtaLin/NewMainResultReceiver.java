package com.galtaLin;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Passes every result to NewMainActivity.handleServiceResult on the handler's thread, together
 * with the activity given at construction.
 */
class NewMainResultReceiver extends ResultReceiver
{
     final NewMainActivity activity;

     // This constructor takes a handler on which the callback methods
     // for the requesting object will be executed.
     NewMainResultReceiver(NewMainActivity activity, Handler handler)
     {
          super(handler);
          this.activity = activity;

     }

     @Override
     protected void onReceiveResult(int resultCode, Bundle resultData)
     {
          super.onReceiveResult(resultCode, resultData);

          NewMainActivity.handleServiceResult(activity, resultCode, resultData);
     }
}
