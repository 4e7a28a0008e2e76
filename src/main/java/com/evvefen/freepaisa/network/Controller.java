/*
 * Gives the app one asynchronous method per server action: each public method builds an anonymous
 * Worker thread whose run method fills that worker's Request, passes it with a fixed integer code
 * to its HttpSender, and posts the returned Response to the supplied Handler. Worker's fields
 * share names with the controller's fields, and inside the anonymous bodies those names resolve to
 * the inherited Worker fields, so two calls never share a request or response. requestThread
 * points only at the most recently started worker, which is the one releaseController interrupts.
 * getPackages builds the filtered package list that getFirstPageOffer sends, and sendEvents is the
 * one call that posts nothing back.
 */
package com.evvefen.freepaisa.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.evvefen.freepaisa.ui.MainApplication;

import java.util.List;

/**
 * Runs each server call on a new background thread and posts the result back through the caller's
 * Handler. Each call fills its worker's request, hands it to the sender with an integer code, and
 * sends a Message whose what equals that same code, with the response object in obj. A handler
 * tells the replies apart only by what, so a code must stay identical in both places and differ
 * between calls. Every call returns at once; the reply arrives later on the handler's own looper
 * thread.
 */
public class Controller {

    /**
     * Controller-level sender, request and response. The run methods below never reach these,
     * because inside a Worker body the same simple names bind to Worker's inherited fields first;
     * releaseController is the only shown code that touches them, setting each to null.
     */
    HttpSender mJaxtrPost = new HttpSender();
    Request mJaxtrRequest = new Request();
    Response mJaxtrResponse = new Response();

    /**
     * A worker with its own sender, request and response, which the calls' run methods use, so
     * that calls started close together on one controller neither mix nor lose their values.
     */
    class Worker extends Thread {
        /**
         * Created with each Worker, so one sender, one request and one response serve exactly one
         * call and are dropped when that thread ends.
         */
        HttpSender mJaxtrPost = new HttpSender();
        Request mJaxtrRequest = new Request();
        Response mJaxtrResponse = new Response();
    }

    /**
     * Overwritten by every call, so it holds only the latest worker. Earlier workers keep running
     * without any reference here until their run returns.
     */
    private Thread requestThread;

    /**
     * Reply arrives with what == 100. The page number goes into the request as given; this class
     * does no range check on it.
     */
    public void getFyberOffers(final Handler handler, final int page) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getFyberOffers(page);
                // Blocks only this worker until the sender returns, so a slow network never stalls
                // the caller's or the handler's thread. If this call throws, run ends here and no
                // message reaches the handler.
                mJaxtrResponse = mJaxtrPost.handleRequestData(100, mJaxtrRequest);
                // A fresh Message per reply: what carries the code the handler switches on, and
                // obj carries whatever handleRequestData returned, unchanged.
                Message msg = new Message();
                msg.what = 100;
                msg.obj = mJaxtrResponse;
                // Queues the message on the handler's looper; handleMessage runs later on that
                // looper's thread, possibly after this worker has already finished.
                handler.sendMessage(msg);
            }
        };
        // start, not run: calling run directly would do the network call on the caller's thread
        // and block it.
        requestThread.start();
    }

    /**
     * Reply arrives with what == 103. The parameters are final so the anonymous worker can still
     * read them after this method has returned.
     */
    public void sendLoginEmail(final Handler handler, final String email,
                               final String password, final int signwith) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.sendLoginEmail(email, password, signwith);
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(103, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 103;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 105. The request receives an empty string in its third argument,
     * between email and gender.
     */
    public void sendSocialogin(final Handler handler, final String name,
                               final String email, final int gender, final int signwith) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.sendSocialogin(name, email, "", gender,
                        signwith);
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(105, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 105;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 104. Arguments go to the request in the order name, gender,
     * email, password, unlike sendSocialogin, where email comes before gender.
     */
    public void sendSignupEmail(final Handler handler, final String name,
                                final int gender, final String email, final String password) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.sendSignupEmail(name, gender, email, password);
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(104, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 104;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 106. Two calls in a row start two threads that finish
     * independently, so their replies can reach the handler in either order.
     */
    public void getBalance(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getBalance();
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(106, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 106;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 113; the request needs no input from the caller.
     */
    public void resendVerificationEmail(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.resendVerificationEmail();
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(113, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 113;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 109. amount, operator and mobile pass straight into the request;
     * nothing here checks for an empty number or a zero amount.
     */
    public void getRecharge(final Handler handler, final int amount,
                            final String operator, final String mobile) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getRecharge(amount, operator, mobile);
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(109, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 109;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 110; takes no input besides the handler.
     */
    public void getPrepaidOperator(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getPrepaidOperator();
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(110, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 110;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 111.
     */
    public void getPostpaidOperator(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getPrepaidOperator();
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(111, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 111;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 108, with the page passed through unchanged.
     */
    public void getEvvefenOffers(final Handler handler, final int page) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getEvvefenOffers(page);
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(108, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 108;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 138. Unlike sendInstalledPackages, the caller supplies no list;
     * the worker builds one itself.
     */
    public void getFirstPageOffer(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                // Built inside run, so the package-manager query also stays off the caller's
                // thread, and each call sees packages installed since the last one.
                String allInstalledPackages = getPackages();

                mJaxtrRequest.getFirstPageOffer(allInstalledPackages);
                mJaxtrResponse = mJaxtrPost.handleRequestData(138,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 138;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 156; mail is passed as given, with no format check in this class.
     */
    public void getForgotPassword(final Handler handler, final String mail) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getForgotPassword(mail);
                mJaxtrResponse = mJaxtrPost.handleRequestData(156,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 156;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 136.
     */
    public void getRedeemOffers(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getRedeemOffers();
                mJaxtrResponse = mJaxtrPost.handleRequestData(136,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 136;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 137. offerId and payout are both strings and reach the request in
     * that order.
     */
    public void redeemOffer(final Handler handler, final String offerId,
                            final String payout) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.redeemOffer(offerId, payout);
                mJaxtrResponse = mJaxtrPost.handleRequestData(137,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 137;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 129; page and category go to the request in that order.
     */
    public void getEvvefenClickOffers(final Handler handler, final int page,
                                    final String category) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getEvvefenClickOffers(page, category);
                mJaxtrResponse = mJaxtrPost.handleRequestData(129,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 129;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 107. All eight profile values go to the request in the same order
     * as this signature; dob is the one long among them.
     */
    public void updateProfile(final Handler handler, final String name,
                              final String mobile, final int gender, final long dob,
                              final int occupation, final int income, final String hobbies,
                              final String city) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.updateProfile(name, mobile, gender,
                        dob, occupation, income, hobbies, city);
                mJaxtrResponse = mJaxtrPost.handleRequestData(107,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 107;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 112, one page at a time.
     */
    public void getHistory(final Handler handler, final int page) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getHistory(page);
                mJaxtrResponse = mJaxtrPost
                        .handleRequestData(112, mJaxtrRequest);
                Message msg = new Message();
                msg.what = 112;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 139; paged like getHistory, but under its own code, so the
     * handler can tell the two lists apart.
     */
    public void getHistoryPoints(final Handler handler, final int page) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getHistoryPoints(page);
                mJaxtrResponse = mJaxtrPost.handleRequestData(139,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 139;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 114. The caller builds and passes the package string here,
     * whereas getFirstPageOffer builds its own through getPackages.
     */
    public void sendInstalledPackages(final Handler handler,
                                      final String installedPackages) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.sendInstalledPackages(installedPackages);
                mJaxtrResponse = mJaxtrPost.handleRequestData(114,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 114;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 135; the string is passed through as given.
     */
    public void sendUnInstalledPackages(final Handler handler,
                                        final String unInstalledPackages) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.sendUnInstalledPackages(unInstalledPackages);
                mJaxtrResponse = mJaxtrPost.handleRequestData(135,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 135;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 120; mobile and parseObjectId reach the request in that order.
     */
    public void updateAppVersion(final Handler handler, final String mobile,
                                 final String parseObjectId) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.updateAppVersion(mobile, parseObjectId);
                mJaxtrResponse = mJaxtrPost.handleRequestData(120,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 120;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 122; setting and value are passed as plain ints.
     */
    public void updatePushSettings(final Handler handler,
                                   final int setting, final int value) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.updatePushSettings(setting, value);
                mJaxtrResponse = mJaxtrPost.handleRequestData(122,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 122;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 115. This asks the server; it does not scan the device the way
     * getPackages does.
     */
    public void getInstalledPackages(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getInstalledPackages();
                mJaxtrResponse = mJaxtrPost.handleRequestData(115,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 115;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 117; number, value and who reach the request in that order.
     */
    public void getOpFromNum(final Handler handler, final String number,
                             final int value, final int who) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getOpFromNum(number, value, who);
                mJaxtrResponse = mJaxtrPost.handleRequestData(117,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 117;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 121. who comes before page here, the reverse of most paged calls
     * in this class.
     */
    public void getDownloadHistory(final Handler handler, final int who,
                                   final int page) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getDownloadHistory(who, page);
                mJaxtrResponse = mJaxtrPost.handleRequestData(121,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 121;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 116.
     */
    public void getInviteLink(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getInviteLink();
                mJaxtrResponse = mJaxtrPost.handleRequestData(116,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 116;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 127.
     */
    public void getInviteLabelLink(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getInviteLink();
                mJaxtrResponse = mJaxtrPost.handleRequestData(127,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 127;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 123.
     */
    public void getContestData(final Handler handler, final int value) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getContestData(value);
                mJaxtrResponse = mJaxtrPost.handleRequestData(123,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 123;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 125; page comes first, then value.
     */
    public void getFutureContest(final Handler handler, final int page,
                                 final int value) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getFutureContest(page, value);
                mJaxtrResponse = mJaxtrPost.handleRequestData(125,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 125;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 126; same argument order as getFutureContest, but a different
     * code.
     */
    public void getPrevContest(final Handler handler, final int page,
                               final int value) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getPrevContest(page, value);
                mJaxtrResponse = mJaxtrPost.handleRequestData(126,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 126;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 124; _id and apptype are passed as given.
     */
    public void getCurrentContestData(final Handler handler,
                                      final String _id, final int apptype) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getCurrentContestData(_id, apptype);
                mJaxtrResponse = mJaxtrPost.handleRequestData(124,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 124;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 132.
     */
    public void getDailyBonus(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getDailyBonus();
                mJaxtrResponse = mJaxtrPost.handleRequestData(132,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 132;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 157, one page at a time.
     */
    public void getDailyBonusResult(final Handler handler, final int page) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getDailyBonusResult(page);
                mJaxtrResponse = mJaxtrPost.handleRequestData(157,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 157;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 133. Each call is its own thread, so this class does not keep it
     * ordered against endPartInDailyBonus; a caller needing that order must wait for this reply
     * first.
     */
    public void takePartInDailyBonus(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.takePartInDailyBonus();
                mJaxtrResponse = mJaxtrPost.handleRequestData(133,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 133;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 134.
     */
    public void endPartInDailyBonus(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.endPartInDailyBonus();
                mJaxtrResponse = mJaxtrPost.handleRequestData(134,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 134;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 141.
     */
    public void slotMachineStart(final Handler handler) {
        requestThread = new Worker() {

            @Override
            public void run() {
                mJaxtrRequest.slotMachineStart();
                // Same steps as the other calls; the @Override only makes the compiler confirm
                // that run really overrides Thread.run.
                mJaxtrResponse = mJaxtrPost.handleRequestData(141,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 141;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };

        requestThread.start();
    }

    /**
     * Reply arrives with what == 142. Like the start call, ordering between the two is left to the
     * caller waiting on the 141 reply.
     */
    public void slotMachineEnd(final Handler handler) {
        requestThread = new Worker() {

            @Override
            public void run() {
                mJaxtrRequest.slotMachineEnd();
                mJaxtrResponse = mJaxtrPost.handleRequestData(142,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 142;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };

        requestThread.start();
    }

    /**
     * Reply arrives with what == 118; object_id is passed as given.
     */
    public void sendParseStatus(final Handler handler, final String object_id) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.sendParseStatus(object_id);
                mJaxtrResponse = mJaxtrPost.handleRequestData(118,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 118;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Takes no Handler, so callers cannot learn whether the event was recorded. The code 119 is
     * used only for the sender.
     */
    public void sendEvents(final int evt_code, final String provider,
                           final String offer_id, final String offer_name, final String package_name) {
        requestThread = new Worker() {
            public void run() {
                // Fire-and-forget: the response is stored but nobody is notified
                mJaxtrRequest.sendEvents(evt_code, provider, offer_id,
                        offer_name, package_name);
                mJaxtrResponse = mJaxtrPost.handleRequestData(119,
                        mJaxtrRequest);
            }
        };
        // Started like every other call, and it is stored in requestThread too, so a later
        // releaseController may interrupt this worker if it was the latest.
        requestThread.start();
    }

    /**
     * Drops the controller's objects and interrupts only the latest worker. Interrupting sets the
     * thread's flag; it does not by itself end a request already in progress, which goes on with
     * its worker's own request and sender and still posts its reply.
     */
    public void releaseController() {
        // Only assignments and one interrupt happen here. Thread.interrupt can throw
        // SecurityException when access is denied, which this catch would print instead of passing
        // on.
        try {
            // Calls made after release still work, since each builds a new Worker with its own
            // sender and request; these three fields are not read by any worker.
            mJaxtrRequest = null;
            mJaxtrPost = null;
            mJaxtrResponse = null;
            // Null when no call has started yet or after an earlier release.
            if (requestThread != null) {
                requestThread.interrupt();
            }
            // Cleared so that a second release does not interrupt the same thread again; the next
            // call sets it anew.
            requestThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply arrives with what == 128.
     */
    public void getGameCount(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getGameCount();
                mJaxtrResponse = mJaxtrPost.handleRequestData(128,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 128;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 130.
     */
    public void getGameStatus(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getGameStatus();
                mJaxtrResponse = mJaxtrPost.handleRequestData(130,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 130;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 131; val1, val2 and val3 reach the request in that order.
     */
    public void submitBidAmount(final Handler handler, final int val1,
                                final int val2, final int val3) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.submitBidAmount(val1, val2, val3);
                mJaxtrResponse = mJaxtrPost.handleRequestData(131,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 131;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 140.
     */
    public void getSlotMachineInfo(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getSlotMachineInfo();
                mJaxtrResponse = mJaxtrPost.handleRequestData(140,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 140;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 144.
     */
    public void retrieveProfile(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.retrieveProfile();
                mJaxtrResponse = mJaxtrPost.handleRequestData(144,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 144;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 145. This and verifyCode run on separate threads; this class does
     * not hold verifyCode back until this reply arrives.
     */
    public void requestVerificationCode(final Handler handler,
                                        final String mobilenumber) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.requestVerificationCode(mobilenumber);
                mJaxtrResponse = mJaxtrPost.handleRequestData(145,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 145;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 146; the code string is passed as typed.
     */
    public void verifyCode(final Handler handler,
                           final String verification_code) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.verifyCode(verification_code);
                mJaxtrResponse = mJaxtrPost.handleRequestData(146,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 146;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 147.
     */
    public void getTicTacToeSchedule(final Handler handler) {

        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getTicTacToeSchedule();
                mJaxtrResponse = mJaxtrPost.handleRequestData(147,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 147;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 148.
     */
    public void playTicTacToe(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.playTicTacToe();
                mJaxtrResponse = mJaxtrPost.handleRequestData(148,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 148;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 149; playerresult is passed as a plain int.
     */
    public void sendResults(final Handler handler, final int playerresult) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.sendResults(playerresult);
                mJaxtrResponse = mJaxtrPost.handleRequestData(149,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 149;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 150. The daily, weekly and monthly calls differ only in the
     * request method and code (150, 151, 152), so a handler showing all three must switch on what.
     */
    public void getDailyLeaders(final Handler handler, final int page) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getDailyLeaders(page);
                mJaxtrResponse = mJaxtrPost.handleRequestData(150,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 150;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 151.
     */
    public void getWeeklyLeaders(final Handler handler, final int page) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getWeeklyLeaders(page);
                mJaxtrResponse = mJaxtrPost.handleRequestData(151,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 151;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 152.
     */
    public void getMonthlyLeaders(final Handler handler, final int page) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getMonthlyLeaders(page);
                mJaxtrResponse = mJaxtrPost.handleRequestData(152,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 152;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 153.
     */
    public void getRedeemOfferCount(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getRedeemOfferCount();
                mJaxtrResponse = mJaxtrPost.handleRequestData(153,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 153;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 154.
     */
    public void getDailyBonusIsParticipated(final Handler handler) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.getDailyBonusIsParticipated();
                mJaxtrResponse = mJaxtrPost.handleRequestData(154,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 154;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reply arrives with what == 155; sendtype is passed as a plain int.
     */
    public void sendNetworkConnectivityChange(final Handler handler,
                                              final int sendtype) {
        requestThread = new Worker() {
            public void run() {
                mJaxtrRequest.sendNetworkConnectivityChange(sendtype);
                mJaxtrResponse = mJaxtrPost.handleRequestData(155,
                        mJaxtrRequest);
                Message msg = new Message();
                msg.what = 155;
                msg.obj = mJaxtrResponse;
                handler.sendMessage(msg);
            }
        };
        requestThread.start();
    }

    /**
     * Reads the app-wide context held in MainApplication.applicationContext, so that must be set
     * before any worker reaches this. Called from getFirstPageOffer's run, so it runs on a worker
     * thread.
     */
    final String getPackages() {
        // GET_UNINSTALLED_PACKAGES also returns apps that were removed but whose data was kept, so
        // such packages can appear in the list.
        final List<PackageInfo> applications = MainApplication.applicationContext
                .getPackageManager().getInstalledPackages(
                        PackageManager.GET_UNINSTALLED_PACKAGES);
        StringBuilder stringBuilder = new StringBuilder();
        // Comma-separated list of installed packages, skipping system and vendor ones
        for (PackageInfo packageInfo : applications) {
            // Prefix checks have no trailing dot: "com.googlex.app" and "com.lavalamp.x" are
            // skipped too, while only the exact name "android" is. For "com.google.maps",
            // "com.whatsapp", "org.foo" only the last two pass.
            if (!(packageInfo.packageName.startsWith("com.google")
                    || packageInfo.packageName
                    .equals("android")
                    || packageInfo.packageName
                    .startsWith("com.android")
                    || packageInfo.packageName
                    .startsWith("com.sony")
                    || packageInfo.packageName
                    .startsWith("com.motorola")
                    || packageInfo.packageName
                    .startsWith("com.samsung")
                    || packageInfo.packageName
                    .startsWith("com.micromax")
                    || packageInfo.packageName
                    .startsWith("com.lava") || packageInfo.packageName
                    .startsWith("com.gionee"))) {
                // The comma goes before every name but the first, so there is no leading or
                // trailing comma: for the two names above the result is "com.whatsapp,org.foo".
                if (stringBuilder.length() == 0) {
                    stringBuilder.append(packageInfo.packageName);
                } else {
                    stringBuilder.append(",")
                            .append(packageInfo.packageName);
                }
            }
        }

        // Returns an empty string when every package is filtered out or the list is empty.
        return stringBuilder.toString();
    }
}
