/*
 * Handles the game list reply (message code 128) for FragmentGame. It clears the fragment's
 * refresh state and then, if the HTTP status is 200, stores the verify flag and token and shows
 * either the enabled game buttons or the server's message. For any other status, it hides all game
 * buttons and the message.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

import java.util.ArrayList;
import java.util.Arrays;

class GameHandler extends Handler {

    final FragmentGame fragment;

    GameHandler(FragmentGame fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 128:
                // The refresh state is cleared before any check, so every code-128 reply, whether
                // it succeeds or fails, allows another refresh.
                fragment.isRefreshing = false;
                fragment.swipeLayout.setRefreshing(false);
                Response response = (Response) message.obj;
                if (response.httpStatus == 200) {
                    PrefHelper helper = new PrefHelper(MainApplication.applicationContext);
                    helper.setBoolean("isverify", response.verifystatus);
                    if (!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
                        helper.setString("authtoken", response.authtoken);
                    }
                    // game_count is split on commas only, so "1,3" enables games 1 and 3, while
                    // "1, 3" yields " 3", which matches no button.
                    if (response.show) {
                        String[] count = response.game_count.split(",");
                        fragment.displayGameBtns(Arrays.asList(count));
                        fragment.tvNoContent.setVisibility(View.GONE);
                    } else {
                        // When show is false, all game buttons are hidden and game_count is shown
                        // as the message text.
                        fragment.displayGameBtns(new ArrayList<String>());
                        fragment.tvNoContent.setVisibility(View.VISIBLE);
                        fragment.tvNoContent.setText(response.game_count);
                    }
                } else {
                    // A non-200 status hides the buttons and the message, leaving only the help
                    // button.
                    fragment.displayGameBtns(new ArrayList<String>());
                    fragment.tvNoContent.setVisibility(View.GONE);
                }
                break;
        }
    }
}
