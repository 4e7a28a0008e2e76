/*
 * Drives a slot machine game: on create it loads the game info, the start button asks the server
 * to start a spin when the cached points are above zero, and the end button asks it to finish.
 * Replies come back through GameSlotMachineResponseHandler, which calls rotateSlots and startTimer
 * when a spin starts. rotateSlots runs a background thread that posts random values to the handler
 * until isFlipStop turns true, then posts the number held in slot_results. The handler shows each
 * value on the Flipmeter. slot_results and isFlipStop are written on the handler's thread and read
 * by that worker thread.
 */
package com.evvefen.freepaisa.ui;

import java.util.Map;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.PrefHelper;
import android.os.CountDownTimer;

public class GameSlotMachineActivity extends ActionBarActivity implements View.OnClickListener {

  private ProgressDialog progress;
  GameSlotMachineResponseHandler handler = new GameSlotMachineResponseHandler(this);
  private MenuItem menuItemBalance;
  private MyTimer timer;
  Button btnStartSlot, btnEndSlot;
  TextView tvMsg,tvDesc;

  /**
   * Result string from the start reply; the spin thread parses it as the final number once it
   * stops.
   */
  String slot_results = "";
  Flipmeter flipmeter = null;
  /**
   * Loop flag for the spin thread. It is set false when a spin starts, and true by the end reply,
   * a "hide" result or onDestroy.
   */
  boolean isFlipStop = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game_slot_machine);
    CommonUtilities.setActionbar(getSupportActionBar());
    tvMsg = (TextView)findViewById(R.id.tvMessage);
    tvDesc = (TextView)findViewById(R.id.tvDesc);
    //button
    btnStartSlot = (Button) findViewById(R.id.btn_start);
    btnStartSlot.setOnClickListener(this);
    btnEndSlot = (Button) findViewById(R.id.btn_end);
    btnEndSlot.setVisibility(View.GONE);
    btnEndSlot.setOnClickListener(this);
    // The info reply (code 140) fills the message texts and balance, and dismisses this loader.
    showLoading();
    new Controller().getSlotMachineInfo(handler);
    flipmeter = (Flipmeter) findViewById(R.id.flipMeter);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    getMenuInflater().inflate(R.menu.home, menu);
    MenuItem item = menu.findItem(R.id.action_balance);
    menu.findItem(R.id.action_share).setVisible(false);
    menu.findItem(R.id.action_terms).setVisible(false);
    menuItemBalance = item;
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
      local.putExtra("position", 1);
      startActivity(local);
      break;
    default:
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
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

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.btn_start:
      sendEvent("slot_machine_start");
      long points = new PrefHelper(v.getContext()).getLong("points", 0);
      // Zero or negative cached points block the request with a toast, and nothing is sent.
      if (points <= 0) {
        Toast.makeText(v.getContext(), "You have insufficient Points..!", Toast.LENGTH_SHORT).show();
      } else {
        showLoading();
        new Controller().slotMachineStart(handler);
      }
      break;
    case R.id.btn_end:
      sendEvent("slot_machine_end");
      showLoading();
      new Controller().slotMachineEnd(handler);
      break;
    default:
      break;
    }
  }

  final void showAlertMessage(String msg) {
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // A null listener on "Ok" just closes the dialog.
      builder.setMessage(msg).setPositiveButton("Ok", null).show();
    } catch (Exception e) {

    }
  }

  private void sendEvent(String label) {
    EasyTracker easyTracker = EasyTracker.getInstance(this);
    // Builds an event with category "ui_action", action "button_press", the given label and no
    // value.
    Map<String, String> eventMap = MapBuilder.createEvent("ui_action",     // Event category (required)
        "button_press",  // Event action (required)
        label,   // Event label    
        null
        ).build();
    easyTracker.send(eventMap);
  }
  
  void updateBalanceItem() {
    if (menuItemBalance != null) {
      long points =
          new PrefHelper(MainApplication.applicationContext).getLong(
              "points", 0);
      menuItemBalance.setTitle("Pts. " + points);
    }
  }

  void showLoading() {
    try {

      this.progress = ProgressDialog.show(this, null, "Please wait...");
      this.progress.setCancelable(false);

    } catch (Exception e) {

    }
  }

  void dismissLoading() {
    try {
      if (this.progress != null && this.progress.isShowing()) {
        this.progress.dismiss();
        this.progress = null;
      }
    } catch (Exception e) {

    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Lets the spin thread leave its loop after its current sleep, and cancels the timer so
    // onFinish does not touch the buttons of a destroyed screen.
    isFlipStop =true;
    if(timer!=null){
      timer.cancel();
    }
  }

  // Posts random digits until stopped, then the final slot result.
  final void rotateSlots() {
    // Reset so a new spin runs even after an earlier spin was stopped.
    isFlipStop =false;
    Thread thread = new Thread(new Runnable() {

      @Override
      public void run() {
        while (!isFlipStop) {
          Message msg = new Message();
          msg.what = 143;
          Response response = new Response();
          // Math.random() lies in [0, 1), so once rounded the value lies in 100..999; for example
          // 0.5 gives 549.5, which rounds to 550.
          response.random = Math.round(Math.random() * 899 + 100);
          msg.obj = response;
          handler.sendMessage(msg);

          try {
            // About ten updates per second until the flag is set.
            Thread.sleep(100);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        Message msg = new Message();
        msg.what = 143;
        Response response = new Response();
        try {
          // After the loop, the final value is slot_results as it stands at that moment; text that
          // is not an integer shows 0.
          response.random = Integer.parseInt(slot_results);
        } catch (Exception e) {
          e.printStackTrace();
          response.random = 0;
        }
        msg.obj = response;
        handler.sendMessage(msg); 

      }
    });
    thread.start();
  }


  final void startTimer() {  
    // The handler disables the end button when a spin starts. This 5000 ms countdown re-enables it
    // in onFinish, and does no work on each 1000 ms tick.
    timer = new MyTimer(this, 5000, 1000);
    timer.start(); 
  }


/**
 * Static nested timer that reaches the activity through its own field rather than through an
 * implicit outer reference.
 */
static class MyTimer extends CountDownTimer{

    final GameSlotMachineActivity activity;
    /**
     * @param millisInFuture The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */
    public MyTimer(GameSlotMachineActivity activity,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.btnEndSlot.setEnabled(true);
    }


}
}
