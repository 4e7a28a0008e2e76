/*
 * Runs a three-card bidding game screen. It starts with the card panels hidden, asks the server
 * for the game state, and lets the user stake points on card A, B or C through a pop-up dialog.
 * Each request goes through Controller with the shared GameCardResponseHandler. The handler
 * dismisses the loading dialog, stores the returned points and token in PrefHelper, and calls
 * updateResult to show or hide the panels. The action bar balance and the local points check
 * before a bid both read the cached "points" preference, which the handler keeps current.
 */
package com.evvefen.freepaisa.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.PrefHelper;

public class GameCardActivity extends ActionBarActivity implements View.OnClickListener{

    private ProgressDialog progress;
    /**
     * Created with the activity, so every Controller call from this screen reports back to the
     * same handler, which holds the activity so it can update its views.
     */
    GameCardResponseHandler handler = new GameCardResponseHandler(this);
    /**
     * Null until onCreateOptionsMenu runs, so balance replies that arrive earlier only change the
     * stored points and not the title.
     */
    private MenuItem menuItemBalance;
    TextView tvMsg,tvDesc;
    //LinearLayout
    private LinearLayout ll_card_bid,ll_card_A,ll_card_B,ll_card_C;
    // TextViews
    private TextView tvCardAMyBids,tvCardBMyBids,tvCardCMyBids,tvCardATotalBids,
    tvCardBTotalBids,tvCardCTotalBids,tvNoOfUser;
    
    /**
     * Card codes passed to showCardDialog; each one picks which of the three bid arguments to
     * submitBidAmount carries the amount.
     */
    private static final int GAMECARDA =1;
    private static final int GAMECARDB =2;
    private static final int GAMECARDC =3;
    Button status_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_card);
        CommonUtilities.setActionbar(getSupportActionBar());
        //LinearLayout
        ll_card_bid = (LinearLayout) findViewById(R.id.ll_card_bid);
        ll_card_A = (LinearLayout) findViewById(R.id.ll_card_A);
        ll_card_A.setOnClickListener(this);
        ll_card_B = (LinearLayout) findViewById(R.id.ll_card_B);
        ll_card_B.setOnClickListener(this);
        ll_card_C = (LinearLayout) findViewById(R.id.ll_card_C);
        ll_card_C.setOnClickListener(this);
        //TextView
        tvMsg = (TextView)findViewById(R.id.tvMessage);
        tvDesc = (TextView)findViewById(R.id.tvDesc);
        tvNoOfUser =(TextView)findViewById(R.id.tvNoOfUser);
        tvCardAMyBids = (TextView)findViewById(R.id.tvMyBidA);
        tvCardBMyBids = (TextView)findViewById(R.id.tvMyBidB);
        tvCardCMyBids = (TextView)findViewById(R.id.tvMyBidC);
        tvCardATotalBids = (TextView)findViewById(R.id.tvTotalBidA);
        tvCardBTotalBids = (TextView)findViewById(R.id.tvTotalBidB);
        tvCardCTotalBids = (TextView)findViewById(R.id.tvTotalBidC);
        //button
        status_btn  =(Button)findViewById(R.id.btn_status);
        status_btn.setOnClickListener(this);
        // Everything bid-related stays hidden until a status reply with a nonzero view flag makes
        // updateResult show it.
        tvNoOfUser.setVisibility(View.GONE);
        ll_card_bid.setVisibility(View.GONE);
        ll_card_A.setVisibility(View.GONE);
        ll_card_B.setVisibility(View.GONE);
        ll_card_C.setVisibility(View.GONE);
        // Shows the loading dialog before the request; the handler dismisses it when the reply
        // arrives.
        getGameStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {   
        case R.id.ll_card_A:
            showCardDialog(GAMECARDA);
            break;
        case R.id.ll_card_B:
            showCardDialog(GAMECARDB);
            break;
        case R.id.ll_card_C:
            showCardDialog(GAMECARDC);
            break;
        // The status button fetches the same state as on start, which refreshes the counts, texts
        // and balance.
        case R.id.btn_status:  
            getGameStatus();
            break;
        default:
            break;
        }
    }
    
    protected void onStart() {
        super.onStart();

        EasyTracker.getInstance(this).activityStart(this);
      }
    
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
    
    
    public void getGameStatus(){
        showLoading();
        new Controller().getGameStatus(handler);
    }
    
    
    /**
     * With no argument the dialog reads "Please wait...", otherwise it shows the first argument.
     * It is not cancellable, so it stays until dismissLoading runs.
     */
    void showLoading(String... msg) {
        try {
            if (msg.length == 0) {
                this.progress = ProgressDialog.show(this, null, "Please wait...");
            } else {
                this.progress = ProgressDialog.show(this, null, msg[0]);
            }
            this.progress.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    void dismissLoading() {
        try {
            // Clearing the reference after dismissing makes any later call do nothing until
            // showLoading runs again.
            if( this.progress != null && this.progress.isShowing()) {
                this.progress.dismiss();
                this.progress = null;
            }   
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.home, menu);
        MenuItem item =  menu.findItem(R.id.action_balance) ;
        // The share and terms entries of the shared home menu are hidden here, leaving the balance
        // item.
        menu.findItem(R.id.action_share).setVisible(false); 
        menu.findItem(R.id.action_terms).setVisible(false);
        menuItemBalance = item;
        // Fills the balance title at once from the stored points, since replies may have arrived
        // before the menu existed.
        updateBalanceItem();
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_terms:
                Intent local = new Intent(this, PointsTermsActivity.class);
                startActivity(local);
                break;
            case R.id.action_balance:
                local = new Intent(this, WalletHistoryPager.class);
                // The wallet history screen receives position 1 as an extra.
                local.putExtra("position", 1);
                startActivity(local);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    
    void updateBalanceItem() {
        if(menuItemBalance != null){
            // Reads the cached points, defaulting to 0, which the response handler writes after
            // each successful reply.
            long points = new PrefHelper(MainApplication.applicationContext).getLong("points", 0);
            menuItemBalance.setTitle("Pts. "+points);
        }
    }

    
    /**
     * Opens a bid dialog for one card. Only a valid, affordable bid sends a request and closes the
     * dialog. Otherwise a toast is shown and the dialog stays open so the user can change the
     * amount.
     */
    private void showCardDialog(final int number){
        
        final Dialog dialog = new Dialog(this,R.style.MyTransparent);
        dialog.setContentView(R.layout.layout_card);
        final EditText bidAmount = (EditText)dialog.findViewById(R.id.etbidamt);
        Button btnsubmit = (Button)dialog.findViewById(R.id.btnsubmit);
        Button btncancel = (Button)dialog.findViewById(R.id.btncancel);
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            
            
            @Override
            public void onClick(View v) {
                // Empty or non-integer text leaves bid at 0, which falls through to the "Enter
                // valid points." toast; for example "abc" gives 0.
                int bid =0;
                try{

                    bid = Integer.parseInt(bidAmount.getText().toString());
                    
                }catch(Exception e){
                    
                }
                long points = new PrefHelper(v.getContext()).getLong("points", 0);
                // Checked against the locally cached balance before any request. With 100 points,
                // a bid of 150 is refused here, while a bid of 100 passes.
                if(points<bid){
                    Toast.makeText(v.getContext(),"You have insufficient Points..!", Toast.LENGTH_SHORT).show();
                }else if(bid>0){
                    Controller controller = new Controller();
                    // Only the chosen card's slot carries the bid; for example, a bid of 50 on
                    // card B sends (0, 50, 0).
                    if(number==GAMECARDA){
                        showLoading();
                        controller.submitBidAmount(handler,bid,0,0);
                    }else if(number==GAMECARDB){
                        showLoading();
                        controller.submitBidAmount(handler,0,bid,0);
                    }else if(number==GAMECARDC){
                        showLoading();
                        controller.submitBidAmount(handler,0,0,bid);
                    }
                    // Hides the keyboard tied to the bid field before dismissing the dialog that
                    // holds it.
                    CommonUtilities.hideSoftkeyboard(v.getContext(), bidAmount);
                    dialog.dismiss();
                }else{
                    Toast.makeText(GameCardActivity.this,"Enter valid points.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
      
    }
    
    /**
     * Called by the handler on a successful reply. A nonzero view flag shows the bid panels and
     * fills each card's own and total bid counts; zero hides them all again.
     */
    final void updateResult(Response resp_obj){
        if (resp_obj.view!=0){
            tvNoOfUser.setVisibility(View.VISIBLE);
            ll_card_bid.setVisibility(View.VISIBLE);
            ll_card_A.setVisibility(View.VISIBLE);
            ll_card_B.setVisibility(View.VISIBLE);
            ll_card_C.setVisibility(View.VISIBLE);
            tvNoOfUser.setText(resp_obj.total_count);
            
            // Appending an empty string turns each value into a String, so the text overload of
            // setText is used.
            tvCardAMyBids.setText(resp_obj.mycard1+"");
            tvCardBMyBids.setText(resp_obj.mycard2+"");
            tvCardCMyBids.setText(resp_obj.mycard3+"");
            
            tvCardATotalBids.setText(resp_obj.totalcard1+"");
            tvCardBTotalBids.setText(resp_obj.totalcard2+"");
            tvCardCTotalBids.setText(resp_obj.totalcard3+"");
        }else{
            tvNoOfUser.setVisibility(View.GONE);
            ll_card_bid.setVisibility(View.GONE);
            ll_card_A.setVisibility(View.GONE);
            ll_card_B.setVisibility(View.GONE);
            ll_card_C.setVisibility(View.GONE);
        }
    }
}
