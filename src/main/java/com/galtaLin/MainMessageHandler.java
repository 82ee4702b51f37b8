package com.galtaLin;

import android.os.Handler;
import android.os.Message;

final class MainMessageHandler extends Handler
{
    protected MainMessageHandler()
    {
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1010:
            if(NewMainActivity.walletClient != null)
            {
                NewMainActivity.walletClient.connect();
            }
            break;

        default:
            break;
        }
    }
}
