/*
 * Loads every stored message from the database into messagesArrayList when the screen is created,
 * then shows it through MessagesListAdapter, or shows the "no messages" text if nothing was read.
 * Tapping a row opens a dialog whose choices depend on the message type: a "Go to …" option plus
 * delete and cancel, or only delete and cancel. Navigation starts the matching screen or the
 * browser, and delete removes the database row before the list entry. The adapter is built on this
 * same list object, so a row position in the view is also an index into messagesArrayList.
 */
package com.evvefen.freepaisa.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.DBAdapter;
import com.evvefen.freepaisa.util.DataBaseConstant;
import com.evvefen.freepaisa.util.MessageVO;

import java.util.ArrayList;

public class MessagesActivity extends ActionBarActivity implements
		AdapterView.OnItemClickListener {

	private final String TAG = "FreePaisa_"
			+ MessagesActivity.class.getSimpleName();
	private MessagesListAdapter messagesAdapter;

	/**
	 * The same instance is handed to the adapter, so removing from it and calling
	 * notifyDataSetChanged is enough to update the rows.
	 */
	ArrayList<MessageVO> messagesArrayList = new ArrayList<MessageVO>();
	TextView tvNoMessages;
	ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);

		@SuppressWarnings("deprecation")
		ActionBar actionBar = MessagesActivity.this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// All columns are copied into MessageVO objects here because the cursor and the database
		// are closed right after the loop.
		DBAdapter db = new DBAdapter(this);
		Cursor cursor = db.getMessages();
		// A null or empty cursor leaves the list empty, which leads to the tvNoMessages branch
		// below.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				MessageVO vo = new MessageVO();
				vo.set_id(cursor
						.getInt(cursor.getColumnIndex(DataBaseConstant.MESSAGE_ID)));
				vo.setType(cursor.getString(cursor
						.getColumnIndex(DataBaseConstant.MESSAGE_TYPE)));
				vo.setTitle(cursor.getString(cursor
						.getColumnIndex(DataBaseConstant.MESSAGE_TITLE)));
				vo.setMessage(cursor.getString(cursor
						.getColumnIndex(DataBaseConstant.MESSAGE_MESSAGE)));
				vo.setButton1(cursor.getString(cursor
						.getColumnIndex(DataBaseConstant.MESSAGE_BUTTON1)));
				vo.setButton2(cursor.getString(cursor
						.getColumnIndex(DataBaseConstant.MESSAGE_BUTTON2)));
				vo.setLink(cursor.getString(cursor.getColumnIndex(DataBaseConstant.MESSAGE_LINK)));
				vo.setDatetime(cursor.getLong(cursor
						.getColumnIndex(DataBaseConstant.MESSAGE_DATETIME)));
				vo.setAddParams(cursor.getInt(cursor.getColumnIndex(DataBaseConstant.MESSAGE_ADD_PARAMS)));
				messagesArrayList.add(vo);
			}
		}
		// The cursor is closed before its database is closed.
		if (cursor != null)
			cursor.close();
		db.close();

		tvNoMessages = (TextView) findViewById(R.id.tvNoMessages);
		listview = (ListView) findViewById(R.id.messages_list);
		listview.setOnItemClickListener(this);
		// The adapter exists only when at least one message was read. deleteItem uses it, but
		// deleteItem is reached only from a row click, and rows exist only when the adapter was
		// set.
		if (messagesArrayList.size() > 0) {
			messagesAdapter = new MessagesListAdapter(messagesArrayList,
					MessagesActivity.this);
			listview.setAdapter(messagesAdapter);
			tvNoMessages.setVisibility(View.GONE);
		} else {
			tvNoMessages.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true when the home (up) item is handled here; any other item goes to the
		// superclass.
		boolean retValue = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// app icon in action bar clicked; close this screen
			MessagesActivity.this.finish();
			break;
		default:
			retValue = super.onOptionsItemSelected(item);
		}
		return retValue;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Start the analytics tracking
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * The position indexes messagesArrayList directly because the adapter is backed by that same
	 * list.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		showContextMenu(messagesArrayList.get(position), position);
	}

	/**
	 * Picks the dialog labels from the message type, compared case-insensitively. items is a new
	 * array on each call, so overwriting items[0] only relabels this dialog. For example,
	 * "leader_board" gives {"Go to leader board", "Delete message", "Cancel"}, and an unlisted
	 * type gives the two-item array.
	 */
	public void showContextMenu(final MessageVO vo, final int position) {
		CharSequence[] items = { "Go to offer", "Delete message", "Cancel" };
		CharSequence[] items2 = { "Delete message", "Cancel" };
		// Declared final so the click listener below can read which array was chosen.
		final CharSequence[] dialogItems;
		if (vo.getType().equalsIgnoreCase("compaign")
				|| vo.getType().equalsIgnoreCase("campaign")
				|| vo.getType().equalsIgnoreCase("tracking")
				|| vo.getType().equalsIgnoreCase("invite")
				|| vo.getType().equalsIgnoreCase("share_offer") || vo.getType()
					.equalsIgnoreCase("redeem_offer")) {
			dialogItems = items;
		} else if (vo.getType().equalsIgnoreCase("daily_bonus")
				|| vo.getType().equalsIgnoreCase("daily_bonus_result")) {
			items[0] = "Go to bonus screen";
			dialogItems = items;
		} else if (vo.getType().equalsIgnoreCase("leader_board")) {
			items[0] = "Go to leader board";
			dialogItems = items;
		} else if (vo.getType().equalsIgnoreCase("wallet_history")) {
			items[0] = "Go to wallet history";
			dialogItems = items;
		} else if (vo.getType().equalsIgnoreCase("download_history")) {
			items[0] = "Go to download history";
			dialogItems = items;
		} else if (vo.getType().equalsIgnoreCase("profile")) {
			items[0] = "Go to profile";
			dialogItems = items;
		} else if (vo.getType().equalsIgnoreCase("current_contest")
				|| vo.getType().equalsIgnoreCase("current_daily_contest")
				|| vo.getType().equalsIgnoreCase("prev_contest")
				|| vo.getType().equalsIgnoreCase("prev_daily_contest")
				|| vo.getType().equalsIgnoreCase("next_contest")
				|| vo.getType().equalsIgnoreCase("next_daily_contest")) {
			items[0] = "Go to contest";
			dialogItems = items;
		} else if (vo.getType().equalsIgnoreCase("games")) {
			items[0] = "Go to games";
			dialogItems = items;
		} else {
			dialogItems = items2;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(MessagesActivity.this);
		builder.setTitle("What would you like to do ?");
		builder.setItems(dialogItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dispatches on the array length rather than on the labels. With 3 items, index 0
				// navigates, 1 deletes and 2 cancels; with 2 items, 0 deletes and 1 cancels. A
				// type added to the label chain above needs a matching branch under case 0, or its
				// "Go to" choice only dismisses the dialog.
				switch (dialogItems.length) {
				case 3:
					switch (which) {
					case 0:
						dialog.dismiss();
						if (vo.getType().equalsIgnoreCase("campaign")
								|| vo.getType().equalsIgnoreCase("compaign")
								|| vo.getType().equalsIgnoreCase("tracking")) {
							// Campaign and tracking messages open their link through
							// CommonUtilities with the stored add-params value. Unlike the other
							// branches, this one does not finish the activity.
							CommonUtilities.startBrowser(vo.getLink(),vo.getAddParams(), 1, MessagesActivity.this, false);
						} else if (vo.getType().equalsIgnoreCase(
								"share_offer")) {
							// share_offer reuses the message fields: button2 is sent as the teaser
							// and button1 as the offer image URI.
							Intent share = new Intent(MessagesActivity.this,ShareActivity.class);
							share.putExtra("title", vo.getTitle());
							share.putExtra("teaser", vo.getButton2());
							share.putExtra("message", vo.getMessage());
							share.putExtra("offer_link", vo.getLink());
							share.putExtra("offer_image_uri", vo.getButton1());
							share.putExtra("add_params", vo.getAddParams());
							startActivity(share);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"invite")) {
							Intent invite = new Intent(
									MessagesActivity.this,
									InviteActivity.class);
							startActivity(invite);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"daily_bonus")
								|| vo.getType().equalsIgnoreCase(
										"daily_bonus_result"))  {
							Intent bonus = new Intent(
									MessagesActivity.this,DailyBonusPagerActivity.class);
							// "daily_bonus" passes position 0 and "daily_bonus_result" passes
							// position 1.
							if (vo.getType().equalsIgnoreCase(
									"daily_bonus")) {
								bonus.putExtra("position", 0);
							} else {
								bonus.putExtra("position", 1);
							}
							startActivity(bonus);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"redeem_offer")) {
							Intent redeem = new Intent(
									MessagesActivity.this,
									RedeemOfferDetailActivity.class);
							startActivity(redeem);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"leader_board")) {
							Intent leader = new Intent(
									MessagesActivity.this,
									LeaderBoardActivity.class);
							startActivity(leader);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"wallet_history")) {
							Intent wallet = new Intent(
									MessagesActivity.this,
									WalletHistoryPager.class);
							startActivity(wallet);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"download_history")) {
							Intent download_history = new Intent(
									MessagesActivity.this,AppDownloadHistoryActivity.class);
							startActivity(download_history);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"profile")) {
							Intent profile = new Intent(
									MessagesActivity.this,ProfileActivity.class);
							startActivity(profile);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"current_contest")) {
							// The six contest branches differ only in their extras: position is 0
							// for prev, 1 for current and 2 for next, and type is 0 for the plain
							// contests and 1 for the daily ones.
							Intent contest = new Intent(
									MessagesActivity.this,ContestPagerActivity.class);
							contest.putExtra("position", 1);
							contest.putExtra("type", 0);
							startActivity(contest);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"prev_contest")) {
							Intent contest = new Intent(
									MessagesActivity.this,ContestPagerActivity.class);
							contest.putExtra("position", 0);
							contest.putExtra("type", 0);
							startActivity(contest);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"next_contest")) {
							Intent contest = new Intent(
									MessagesActivity.this,ContestPagerActivity.class);
							contest.putExtra("position", 2);
							contest.putExtra("type", 0);
							startActivity(contest);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"current_daily_contest")) {
							Intent contest = new Intent(
									MessagesActivity.this,ContestPagerActivity.class);
							contest.putExtra("position", 1);
							contest.putExtra("type", 1);
							startActivity(contest);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"prev_daily_contest")) {
							Intent contest = new Intent(
									MessagesActivity.this,ContestPagerActivity.class);
							contest.putExtra("position", 0);
							contest.putExtra("type", 1);
							startActivity(contest);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"next_daily_contest")) {
							Intent contest = new Intent(
									MessagesActivity.this,ContestPagerActivity.class);
							contest.putExtra("position", 2);
							contest.putExtra("type", 1);
							startActivity(contest);
							finish();
						} else if (vo.getType().equalsIgnoreCase(
								"games")) {
							// "games" starts no screen; it returns RESULT_OK to whatever started
							// this activity and closes it.
							setResult(RESULT_OK);
							finish();
						}
						break;
					case 1:
						dialog.dismiss();
						deleteItem(vo, position);
						break;
					case 2:
						dialog.dismiss();
						break;
					default:
						break;
					}
					break;
				case 2:
					switch (which) {
					case 0:
						dialog.dismiss();
						deleteItem(vo, position);
						break;
					case 1:
						dialog.dismiss();
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Deletes the row by its database id. Only when deleteMessage returns a count above zero are
	 * the list entry at position and the adapter updated; on zero, the list stays as it is. When
	 * the last entry goes, the "no messages" text is shown again.
	 */
	final void deleteItem(MessageVO offer, int position) {
		// delete message
		DBAdapter db = new DBAdapter(this);
		int id = db.deleteMessage(offer.get_id());
		db.close();

		if (id > 0) {
			messagesArrayList.remove(position);
			messagesAdapter.notifyDataSetChanged();
			if (messagesArrayList.size() <= 0) {
				tvNoMessages.setVisibility(View.VISIBLE);
			}
		}
	}

}
