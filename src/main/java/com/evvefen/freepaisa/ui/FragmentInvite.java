/*
 * Shows the referral screen. The text views and the general share button take their texts from
 * preferences, with built-in defaults, and each onStart asks Controller.getInviteLink to refresh
 * them through InviteResponseHandler. That handler writes the new link and texts into this
 * fragment's fields and views and saves them to preferences for the next creation. A click joins
 * share_text and link into one message and sends it either through the system chooser or straight
 * to one app package, logging an analytics event for each button.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.PrefHelper;

public class FragmentInvite extends Fragment implements View.OnClickListener {

    TextView tvInvite;
    String invite_text,share_text,shareamt_txt,btn_text;
    Button share;
    String link;
    private Button sharefacebook;
    private Button sharewhatsapp;
    TextView shareamt;

    /**
     * Bound to the thread that creates the fragment. It updates tvInvite, share and shareamt
     * directly, which onCreateView has set before onStart sends the request.
     */
    private InviteResponseHandler handler = new InviteResponseHandler(this);

    public static FragmentInvite newInstance() {
        FragmentInvite fragment = new FragmentInvite();
        fragment.setHasOptionsMenu(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.inviteyourfriends, null);
        tvInvite = (TextView) view.findViewById(R.id.tvInvite);
        share = (Button) view.findViewById(R.id.invite_your_friends_share);
        share.setOnClickListener(this);

        // Preferences are read through the application context, so values saved by
        // InviteResponseHandler on an earlier visit show before any network reply.
        final PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
        // This stays empty until a personal_link has been stored.
        link = prefs.getString("prefinvitelink", "");
        // These built-in English texts apply until a reply has saved server versions. The title
        // text defaults to empty, which leaves shareamt blank.
        invite_text = prefs.getString("prefinvitetext", "Add Rs.2 in your wallet when someone whom you referred downloads FreePaisa and completes their first transaction. Also, you will keep adding Re.1 for every Rs.10 that your referred friend earns.");
        tvInvite.setText(invite_text);
        share_text = prefs.getString("prefsharetext", "Just discovered Free Mobile Recharge \"Freepaisa\" app which offers free mobile recharge. Install it and give it a try\u2026");
        btn_text = prefs.getString("prefinvitebtntext","Share via Apps");
        share.setText(btn_text);

        sharewhatsapp = (Button) view.findViewById(R.id.invite_whatsapp);
        sharewhatsapp.setOnClickListener(this);

        sharefacebook = (Button) view.findViewById(R.id.invite_facebook);
        sharefacebook.setOnClickListener(this);

        shareamt = (TextView) view.findViewById(R.id.tvshareamt);
        shareamt_txt = prefs.getString("prefinvitetitletext", "");
        shareamt.setText(shareamt_txt);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView and again each time the fragment starts, so the invite
        // request repeats on every start and its reply can update views that already exist.
        new Controller().getInviteLink(handler);
    }

    @Override
    public void onClick(View view) {
        // Built at click time, so it uses whatever link and share_text the handler last set. The
        // two are joined with no separator; with no stored link the message is the share text
        // alone.
        String shareMessage = share_text +link;
        switch (view.getId()){
            // The general share goes through a chooser. If starting it throws, a toast is shown
            // and the event is still logged.
            case R.id.invite_your_friends_share:
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "FreePaisa");
                try {
                    startActivity(Intent.createChooser(sharingIntent,"Share with"));
                }catch (Exception e){
                    Toast.makeText(getActivity(),"Share application not found.",Toast.LENGTH_LONG).show();
                }
                sendEvent("invite_share_link");
                trackMixPanel("Share","Invite");
                break;
            // The two app buttons log first and then send the same message to a fixed package
            // through startShareIntent.
            case R.id.invite_whatsapp:
                sendEvent("invite_share_whatsapp");
                trackMixPanel("Share with whatsapp", "Invite");
                startShareIntent("com.whatsapp", shareMessage, getActivity());
                break;
            case R.id.invite_facebook:
                sendEvent("invite_share_facebook");
                trackMixPanel("Share with facebook","Invite");
                startShareIntent("com.facebook.katana", shareMessage, getActivity());
                break;
        }
    }

    /**
     * Logs one button-press analytics event whose label tells which share path was used, with the
     * tracker obtained for the current activity.
     */
    private void sendEvent(String value) {
        //Send Event
       EasyTracker mEasyTracker = EasyTracker.getInstance(getActivity());
       mEasyTracker.send(MapBuilder
               .createEvent("ui_action",     // Event category (required)
                       "button_press",  // Event action (required)
                       value,   // Event label
                       null)            // Event value
               .build());
    }

    void trackMixPanel(String labelname, String otherinfo){
    }

    /**
     * Limits the send intent to one package. If that app is not installed, startActivity throws
     * and a toast says so, as the general share does.
     */
    public void startShareIntent(String app, String text, Context activity) {
        try{
            Intent shareIntent = new Intent();
            // No chooser is used here, so the send goes straight to a matching activity in that
            // one package.
            shareIntent.setPackage(app);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "FreePaisa");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
            activity.startActivity(shareIntent);
        }catch(Exception e){
            Toast.makeText(activity, "Share application not found.", Toast.LENGTH_LONG).show();
        }
    }

}
