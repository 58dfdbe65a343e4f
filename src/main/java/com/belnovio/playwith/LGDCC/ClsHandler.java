/*
 * Routes integer commands, which may be posted from any thread, to methods on the
 * DisneyHiddenCatch singleton and runs them on this handler's looper thread. setMessage packs a
 * command and one integer into a Message and queues it. handleMessage later dispatches on what,
 * and only the web-progress command reads the integer.
 */
package com.belnovio.playwith.LGDCC;

import android.os.Handler;
import android.os.Message;

public class ClsHandler extends Handler implements ClsDefine {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Login check is received but triggers no action.
            case KAKAO_LOGINCHECK:
                break;
            case KAKAO_LOGININ:
                DisneyHiddenCatch.getInstance().KakaoLoginFunc();
                break;
            case KAKAO_LOGOUT:
                DisneyHiddenCatch.getInstance().KakaoLogoutFunc();
                break;
            case KAKAO_UNREGISTER:
                DisneyHiddenCatch.getInstance().KakaoUnregisterFunc();
                break;    	
            case KAKAO_LOCALUSER:
                DisneyHiddenCatch.getInstance().KakaoLocaluserFunc();
                break;
            case KAKAO_FRIENDS:
                DisneyHiddenCatch.getInstance().KakaoFriendsFunc();
                break;
            case KAKAO_MSG:
                // Both message commands ignore arg1 and pass fixed literal strings.
                DisneyHiddenCatch.getInstance().KakaoSendMessageFunc("aaa","aaa");
                break;                
            case KAKAO_LINK_MSG:
                DisneyHiddenCatch.getInstance().KakaoSendLinkMessageFunc("aaa","aaa","aaa");
                break;
            case WEB_PROGRESS:
                // Only this branch uses arg1, which is the nParam1 given to setMessage.
                DisneyHiddenCatch.getInstance().WebProgressFunc(msg.arg1);
                break;
            }

        }

    //send message
    public void setMessage(int nCommand,int nParam1){
        Message msg = new Message();
        msg.what = nCommand;
        msg.arg1 = nParam1;
        // This only queues the message, so handleMessage runs later on the handler's thread rather
        // than inside this call.
        sendMessage(msg);
    }
}
