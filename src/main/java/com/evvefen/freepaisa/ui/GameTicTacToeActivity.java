/*
 * Runs a points-gated tic-tac-toe game whose start, moves and outcomes are reported to a server
 * through Controller, with replies arriving on the ResponseHandler. On creation it fetches the
 * game description; the server reply decides whether the start button shows. Starting needs a
 * positive "points" balance and a successful play request, and only then is the board laid out.
 * Each move updates the shared grid arr; in computer mode the computer answers through CompGame,
 * which uses the analysis_arr and map_arr scratch arrays. Each finished game sends its result
 * code, and the reply opens a dialog offering another round.
 */
package com.evvefen.freepaisa.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.PrefHelper;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.evvefen.freepaisa.network.Response;

public class GameTicTacToeActivity extends ActionBarActivity implements View.OnClickListener {
	
	/**
	 * Holds this activity so server replies for request codes 147, 148 and 149 can update its
	 * views and dialogs.
	 */
	private ResponseHandler handler = new ResponseHandler(this);
	private MenuItem menuItemBalance;
	ProgressDialog progress;
	/**
	 * Move counter that is not cleared between games. Its parity picks the mover: after a
	 * five-move game it is 5, so on the next reset the computer moves first.
	 */
	int count = 0;
	/**
	 * Board state: 0 is empty, 1 is player 1 (the computer in computer mode), 2 is player 2 (the
	 * user).
	 */
	int[][] arr = new int[3][3];
	TextView tvMsg,tvDesc;
	int player = 1;
	int game_mode = 1;   // 1 > computer game mode       0 > multiplayer game mode
	private static int GAME_LOST = 0;
	private static int GAME_DRAW = 1;
	private static int GAME_WON = 2;
	/**
	 * Per-line mark counts, filled by analysis_array: indexes 0-2 are rows, 3-5 are columns, 6 is
	 * the main diagonal and 7 is the anti-diagonal. Column 0 counts player 1 marks and column 1
	 * counts player 2 marks.
	 */
	int[][] analysis_arr = new int[8][2];
	/**
	 * Weights for the computer's positional choice, rebuilt by f_e_map before each use.
	 */
	int[][] map_arr = {{ 1, 1, 1},
            		   { 1, 1, 1},
            		   { 1, 1, 1}};

	/**
	 * 0 gives the user dots and the computer crosses; 1 swaps them.
	 */
	int user_symbol = 0;
	int skin_cross = R.drawable.cross;
	int skin_dot = R.drawable.dot;
	int skin_layout = R.layout.table2x2;
	
	CharSequence player_name_1 = "Player 1";
	CharSequence player_name_2 = "You";
	int score_player_1 = 0;
	int score_player_2 = 0;
	Button btn_start_game;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_tictactoe);
		CommonUtilities.setActionbar(getSupportActionBar());
		
		btn_start_game = (Button)findViewById(R.id.btn_start_game);
		btn_start_game.setOnClickListener(this);
		// Hidden until the description reply (code 147) says the game can be played.
		btn_start_game.setVisibility(View.GONE);
		
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		tvDesc = (TextView) findViewById(R.id.tv_desc);
		
		//to get description cards
		ticTacToeSchedule();
		
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.game_instructions, menu);
	    MenuItem item_history = menu.findItem(R.id.action_history);
	    MenuItem item_shops = menu.findItem(R.id.action_shops);
	    MenuItem item_points_terms = menu.findItem(R.id.action_points_terms);
	    item_shops.setVisible(false);
	    item_points_terms.setVisible(false);
	    // The history menu item doubles as the points balance display, titled from the saved
	    // points once the menu exists.
	    menuItemBalance = item_history;
	    updateBalanceItem();
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case android.R.id.home:
			finish();
			break;
		case R.id.action_history:
			// Opens the wallet history at its second page.
			Intent i = new Intent(this, WalletHistoryPager.class);
			i.putExtra("position", 1);
			startActivity(i);
			break;
		case R.id.action_points_terms:
			startActivity(new Intent(this, PointsTermsActivity.class));
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	/**
	 * Stops at the first empty cell, so a draw is detected only once all nine cells hold a mark.
	 */
	public boolean arr_isFull(){
		for (int i=0 ; i< 3 ; i++)
			for(int j= 0; j< 3 ; j++){
				if (arr[i][j] == 0)
				{
					return false;
				}
			}
		return true;
	}
	/**
	 * Checks only the locally saved balance. The board is built later, only if the server's play
	 * reply succeeds and does not ask to hide the board.
	 */
	public void new_game(){
		PrefHelper prefHelper = new PrefHelper(this);
		long pointsAva = prefHelper.getLong("points", 0);
		if(pointsAva <= 0)
		{
			Toast.makeText(this, "You have Insufficient Points", Toast.LENGTH_SHORT).show();
		}else
		{
			playTicTacToe();
		}

	}




	/**
	 * Swaps in the board layout, which replaces the description screen. It must run before any
	 * move, since comp_play and set_score look up views that exist only in this layout.
	 */
	void resetGameView() {
        
		setContentView(skin_layout);
		

		ImageButton button1 = (ImageButton) findViewById(R.id.button1);
		ImageButton button2 = (ImageButton) findViewById(R.id.button2);
		ImageButton button3 = (ImageButton) findViewById(R.id.button3);
		ImageButton button4 = (ImageButton) findViewById(R.id.button4);

		ImageButton button5 = (ImageButton) findViewById(R.id.button5);
		ImageButton button6 = (ImageButton) findViewById(R.id.button6);

		ImageButton button7 = (ImageButton) findViewById(R.id.button7);
		ImageButton button8 = (ImageButton) findViewById(R.id.button8);
		ImageButton button9 = (ImageButton) findViewById(R.id.button9);
		

        button1.setOnClickListener(button_listener);
        button2.setOnClickListener(button_listener);
        button3.setOnClickListener(button_listener);

        button4.setOnClickListener(button_listener);
        button5.setOnClickListener(button_listener);
        button6.setOnClickListener(button_listener);

        button7.setOnClickListener(button_listener);
        button8.setOnClickListener(button_listener);
        button9.setOnClickListener(button_listener);
        
        button1.setClickable(true);
        button2.setClickable(true);
        button3.setClickable(true);

        button4.setClickable(true);
        button5.setClickable(true);
        button6.setClickable(true);

        button7.setClickable(true);
        button8.setClickable(true);
        button9.setClickable(true);
         
        // 3 matches neither player, so this only redraws both score labels without adding a point.
        set_score(3);
        
		for (int i=0 ;i < 3; i++)
		{
			for(int j=0; j < 3; j++){
				arr[i][j] = 0;
			}
		}
		// In computer mode an odd carried-over count means the computer takes the opening move on
		// the fresh board.
		if(game_mode == 1){
	    	if(count%2 != 0){
	    		CompGame();
	    	}
	    }
	}
	  
	View.OnClickListener button_listener = new View.OnClickListener() {

		   public void onClick(View v) {
			   
			ImageButton b = (ImageButton)v;
			b.setClickable(false);
		    // The tapped cell is disabled first, so it cannot be marked twice.
		    count++;
		    // In two-player mode odd counts are player 1 (cross) and even counts are player 2. In
		    // computer mode every tap is the user, player 2.
		    if(count%2 != 0 && game_mode == 0){
		    	player = 1;
		    	b.setImageResource(skin_cross);
		    }else if (count%2 == 0 || game_mode == 1) {
		    	player = 2;
		    	if(user_symbol == 0 && game_mode == 1){
		    		b.setImageResource(skin_dot);
		    	}else if(user_symbol == 1 && game_mode == 1){
		    		b.setImageResource(skin_cross);
		    	}else {
		    		b.setImageResource(skin_dot);
		    	}
		    } 
		    after_move(b);
		
	   }
	  };
	  
	/**
	 * Records a move from the button's tag and then settles the game: win, draw, or the computer's
	 * reply. Computer moves also come through here via comp_play, with player set to 1.
	 */
	public void after_move(ImageButton b){
		CharSequence a = (CharSequence)b.getTag();
	    char temp = a.charAt(0);
	    // The tag's first character is a digit from 1 to 9, numbered row by row. For example, tag
	    // "8" maps to arr[2][(8-1)%3], which is arr[2][1].
	    int pos = temp - '0';
	    if(player == 1){
	    	if(pos<4){
	    		arr[0][pos-1] = 1;
	    	}else if(pos < 7){
	    		arr[1][(pos-1)%3] = 1;
	    	}else if(pos < 10){
	    		arr[2][(pos-1)%3] = 1;
	    	}
	    }else{
	    	if(pos<4){
	    		arr[0][pos-1] = 2;
	    	}else if(pos < 7){
	    		arr[1][(pos-1)%3] = 2;
	    	}else if(pos < 10){
	    		arr[2][(pos-1)%3] = 2;
	    	}
	    	
	    }
	    // A player 1 win is sent as GAME_LOST and a player 2 win as GAME_WON, in both game modes.
	    boolean flag = result_check(player);
		if(flag){
			if(player == 1){
				set_score(1);
				if(game_mode == 0){
					sendResults(GAME_LOST);
				}else{
					sendResults(GAME_LOST);
				}
				
			} else{
				set_score(2);
				if(game_mode == 0){
					sendResults(GAME_WON);
				}else{
					sendResults(GAME_WON);
				}
			}
	    	
		}else if(!flag && arr_isFull()){
			// A full board is checked only after a win is ruled out, so a win on the ninth move
			// still counts as a win.
			sendResults(GAME_DRAW);
		}else if(game_mode == 1 && player == 2 && !flag){
			// Only the user's non-ending move triggers a computer reply. The computer's own move
			// re-enters with player 1, so the calls do not loop.
			CompGame();
		}
		
	}
	/**
	 * Called with 1 or 2 to add a point to that player, or with any other value just to refresh
	 * the labels.
	 */
	public void set_score(int player){
		
		TextView txtView1 = (TextView)findViewById(R.id.txt1);
		TextView txtView2 = (TextView)findViewById(R.id.txt2);
		
		if(player == 1){
			score_player_1++;
		}else if(player == 2){
			score_player_2++;
		}
		if(game_mode == 1){
			player_name_1 = "Computer";
		}
		
		txtView1.setText(player_name_1 + " : "+ score_player_1);
		txtView2.setText(player_name_2 + " : "+ score_player_2);	
	}
	/**
	 * Non-cancelable, so the user must pick: Play Again re-runs the points check and play request,
	 * and Cancel closes the activity. Any exception while building or showing the dialog is
	 * ignored.
	 */
	public void show_result(CharSequence msg){
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(msg)
					.setPositiveButton("Play Again",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									new_game();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// User cancelled the dialog
									finish();
								}
							});
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
		} catch (Exception e) {
		}
		
	}
	/**
	 * Tests the three rows, the three columns and both diagonals for three marks equal to player;
	 * 0 never matches a real player.
	 */
	public boolean result_check(int player){
		for (int i=0 ;i < 3; i++)
		{
			int flag = 1;
			for(int j=0; j < 3; j++){
				if(arr[i][j] != player){
					flag = 0;
					break;
				}
			}
			if(flag == 1){
				return true;
			}
		}
		for(int j=0; j < 3; j++){
			int flag = 1;
			for (int i=0 ;i < 3; i++)
			{
				if(arr[i][j] != player){
					flag = 0;
					break;
				}
			}
			if(flag == 1){
				return true;
			}
		}
		int flag = 1;
		
		for (int i=0 ,j = 0 ; i < 3; i++,j++)
		{
			if(arr[i][j] != player){
				flag = 0;
				break;
			}	
		}
		if(flag == 1){
			return true;
		}
		
		flag = 1;
		
		for (int i=0 ,j = 2 ; i < 3; i++,j--)
		{
			if(arr[i][j] != player){
				flag = 0;
				break;
			}	
		}
		if(flag == 1){
			return true;
		}
		return false;
		
	}
	
	//implementation of computer program
    public void CompGame(){
    	// Marks the computer as player 1 and counts its move. Then it tries, in order, an
    	// immediate win, a block of the user's two-in-a-line, and finally the highest-weight cell.
    	player = 1;
    	count++;
    	analysis_array();
    	if(easy_move_win()){
    		return;
    	}
    	if(easy_move_block()){
    		return;
    	}
    	f_e_map();
    	best_move();
    	
    	
    }
    /**
     * Gathers every cell holding the highest weight and picks one at random. Occupied cells weigh
     * 0, so while any cell is empty only empty cells qualify and k is at least 1.
     */
    public void best_move(){
    	int[][] p_cord = {{ 0, 0},{ 0, 0},{ 0, 0},{ 0, 0},{ 0, 0},{ 0, 0},{ 0, 0},{ 0, 0},{ 0, 0}};
    	int best_val = 0;

    	  for (int i=0 ;i < 3; i++){
        	   for(int j=0; j < 3; j++){
        		   if(map_arr[i][j]>best_val){
        			   best_val = map_arr[i][j];
        		   }
        	   }
          }
          
    	  int k =0;
        
    	  for (int i=0 ;i < 3; i++){
        	   for(int j=0; j < 3; j++){
        		   if(map_arr[i][j] == best_val){
        			  	p_cord[k][0] = i;
        			  	p_cord[k][1] = j;
        			  	k++;
        		   }
        	   }
          }
    	  
    	  // Math.random()*10 gives 0-9, reduced modulo k. With k = 3, index 0 comes from four
    	  // values and indexes 1 and 2 from three each.
    	  int index = (int)(Math.random()*10);
    	  
    	  index = index%k;
		
		comp_play(p_cord[index][0],p_cord[index][1]);

    }
    /**
     * Each empty cell's weight is 1 plus the number of lines through it that hold exactly one mark
     * of either side. Lines with no marks, or with one mark of each side, add nothing.
     */
    public void f_e_map(){

    	for (int i=0 ;i < 3; i++){
    		   for(int j=0; j < 3; j++){
    			   map_arr[i][j] = 1;   //initiating map_arr
    		   }
    	}
    	
    	for (int i=0 ;i < 3; i++){
    		   for(int j=0; j < 3; j++){
    			   if(arr[i][j] == 1 || arr[i][j] == 2){   // coloring cells
    				   map_arr[i][j] = 0;
    			   }
    		   }
    	}
    	
    	// Worked case: the user alone holds the centre. Every corner lies on one diagonal and
    	// every edge on the middle row or column, so all eight empty cells score 2 and best_move
    	// chooses among them at random.
    	for(int i = 0 ; i< 8; i++){
    		if((analysis_arr[i][0] == 1 && analysis_arr[i][1] == 0) || (analysis_arr[i][0] == 0 && analysis_arr[i][1] == 1)){
    			if(i<3){
    				for(int j=0; j<3; j++){
    					if(map_arr[i][j] != 0){
    						map_arr[i][j]++ ;
    					}
        			}
    			}else if(i<6){
    				for(int j=0; j<3; j++){
    					if(map_arr[j][i-3] != 0){
    						map_arr[j][i-3]++ ;
    					}
        			}
    			}else if (i== 6){
    				// x walks the columns 0,1,2 alongside rows 0,1,2, tracing the main diagonal;
    				// the anti-diagonal branch walks 2,1,0.
    				int x = 0;
    				for(int j=0; j<3; j++){
    					if(map_arr[j][x] != 0){
    						map_arr[j][x]++ ;
    					}
    					x++;
        			}
    			}else if(i == 7){
    				int x = 2;
    				for(int j=0; j<3; j++){
    					if(map_arr[j][x] != 0){
    						map_arr[j][x]++ ;
    					}
    					x--;
        			}
    			}
    		}
    	}
    }
    /**
     * Finds the first line where the user (player 2) has two marks and the computer none, and
     * plays its empty cell. Returns true only when it has made a move.
     */
    public boolean easy_move_block(){
    	boolean flag = false;
    	int i =0;
    	for(i =0; i<8 ; i++){
    		if(analysis_arr[i][0] == 0 && analysis_arr[i][1] == 2){
    			flag = true;
    			break;
    		}
    	}
    	// i keeps the line index from the break, so the branches below decode it as row, column or
    	// diagonal.
    	if(flag){
    		if(i<3){
    			for(int j= 0 ; j< 3; j++){
        			if(arr[i][j] == 0){
        				comp_play(i,j);
						return true;
        			}
				}
				return false;
    		}else if(i<6){
    			for(int j= 0 ; j< 3; j++){
        			if(arr[j][i-3] == 0){
        				comp_play(j,i-3);
						return true;
        			}
				}
				return false;
    		}else if (i== 6){
    			int x = 0;
    			for(int j= 0 ; j< 3; j++){
        			if(arr[j][x] == 0){
        				comp_play(j,x);
						return true;
        			}
					x++;
				}
				return false;
    		}else if(i == 7){
    			int x = 2;
    			for(int j= 0 ; j< 3; j++){
        			if(arr[j][x] == 0){
        				comp_play(j,x);
						return true;
        			}
					x--;
				}
    		}
    	}
    	return false ;
    }
    /**
     * Same scan as easy_move_block but for two computer marks and no user marks, so taking that
     * line's empty cell wins.
     */
    public boolean easy_move_win(){   	
    	boolean flag = false;
    	int i =0;
    	for(i =0; i<8 ; i++){
    		if(analysis_arr[i][0] == 2 && analysis_arr[i][1] == 0){
    			flag = true;
    			break;
    		}
    	}
    	if(flag){
    		if(i<3){
    			for(int j= 0 ; j< 3; j++){
        			if(arr[i][j] == 0){
        				comp_play(i,j);
						return true;
        			}
				}
				return false;
    		}else if(i<6){
    			for(int j= 0 ; j< 3; j++){
        			if(arr[j][i-3] == 0){
        				comp_play(j,i-3);
						return true;
        			}
				}
				return false;
    		}else if (i== 6){
    			int x = 0;
    			for(int j= 0 ; j< 3; j++){
        			if(arr[j][x] == 0){
        				comp_play(j,x);
						return true;
        			}
					x++;
				}
				return false;
    		}else if(i == 7){
    			int x = 2;
    			for(int j= 0 ; j< 3; j++){
        			if(arr[j][x] == 0){
        				comp_play(j,x);
						return true;
        			}
					x--;
				}
    		}
    	}
    	return false ;
    }
    
    /**
     * Places the computer's mark on the cell at row x, column y, disables that button and hands it
     * to after_move, which reads the cell from the button's tag.
     */
    public void comp_play(int x,int y){
    	int id = 0;
    	// Computes the target view id as an offset from button3's id: row 0 subtracts y, row 1
    	// adds 3-y and row 2 adds 6-y. For example, (2,1) gives button3's id plus 5, and (0,0)
    	// gives button3 itself.
    	ImageButton button3 = (ImageButton) findViewById(R.id.button3);
    	id = button3.getId();
    	
    	if(x == 0 && y == 0){
    		id = button3.getId();
		}else if(x == 0 ){
    		id = id-y;
    	}else if(x == 1 ){
    		id = id+3-y;
    	}else if(x == 2 ){
    		id = id+6-y;
    	} 	
    	button3 = (ImageButton) findViewById(id);
    	// The computer gets the symbol opposite the user's.
    	if(user_symbol == 0){
	    	button3.setImageResource(skin_cross);
    	}else{
    		button3.setImageResource(skin_dot);
    	}
    	button3.setClickable(false);
    	after_move(button3);
    }
    /**
     * Rebuilds the per-line counts from scratch, so it must run before easy_move_win and
     * easy_move_block read them.
     */
    public void analysis_array(){
       
    	   for (int i=0 ;i < 8; i++){
    		   analysis_arr[i][1] = analysis_arr[i][0] = 0;
    	   }
    	   for (int i=0 ;i < 3; i++){
         	   for(int j=0; j < 3; j++){
         		   if(arr[i][j] == 1){
         			  	analysis_arr[i][0]++;
         		   }else if(arr[i][j] == 2){
         			  	analysis_arr[i][1]++;
         		   }
         	   }
           }
    	   // Here i is the column and j the row, so column i goes to index i+3.
    	   for (int i=0 ;i < 3; i++){
          	   for(int j=0; j < 3; j++){
          		   if(arr[j][i] == 1){
          			  	analysis_arr[i+3][0]++;
          		   }else if(arr[j][i] == 2){
          			  	analysis_arr[i+3][1]++;
          		   }
          	   }
            }
    	   for (int i=0 ,j = 0 ; i < 3; i++,j++){
     		   if(arr[i][j] == 1){
     			  	analysis_arr[6][0]++;
     		   }else if(arr[i][j] == 2){
     			  	analysis_arr[6][1]++;
     		   }
     	   }
    	   
    	   for (int i=0 ,j = 2 ; i < 3; i++,j--){
      		   if(arr[i][j] == 1){
      			  	analysis_arr[7][0]++;
      		   }else if(arr[i][j] == 2){
      			  	analysis_arr[7][1]++;
      		   }
      	   }

 	}

	
	/**
	 * Requests the description screen; the reply arrives on the handler as code 147.
	 */
	private void ticTacToeSchedule() {
		showLoading();
		Controller controller = new Controller();
		controller.getTicTacToeSchedule(handler);
	}
	private void playTicTacToe() {
		showLoading();
		Controller controller = new Controller();
		controller.playTicTacToe(handler);
	}

	/**
	 * Reports GAME_LOST (0), GAME_DRAW (1) or GAME_WON (2); the reply arrives as code 149.
	 */
	private void sendResults(int resultCode) {
		showLoading();
		Controller controller = new Controller();
		controller.sendResults(handler, resultCode);
	}
	
	/**
	 * The handler can call this before the menu is built, so a null item is skipped. The title is
	 * refreshed on the next onCreateOptionsMenu.
	 */
	void updateBalanceItem() {
		if (menuItemBalance != null) {
			Context context = MainApplication.applicationContext;
			PrefHelper prefHelper = new PrefHelper(context);
			long pointsAva = prefHelper.getLong("points", 0);
			menuItemBalance.setTitle("Pts. " + pointsAva);
		}
	}
	
	/**
	 * With no argument it shows "Please wait..."; otherwise it shows the first argument. Each
	 * server request calls this, and each handler case dismisses it.
	 */
	void showLoading(String... msg) {
		try {
			if (msg.length == 0)
				progress = ProgressDialog.show(this, null, "Please wait...");
			else
				progress = ProgressDialog.show(this, null, msg[0]);

			progress.setCancelable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clearing progress after dismissing lets a later call find no dialog to close.
	 */
	void dismissLoading() {
		try {
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
				progress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//onclick for start game button
	@Override
	public void onClick(View v) {
		
		// Only the start button uses this listener; the board cells use button_listener.
		switch (v.getId()) {
		case R.id.btn_start_game:
			
			new_game();
			
			break;

		default:
			break;
		}
	}

/**
 * Static, with an explicit activity reference. Each case first dismisses the loading dialog and
 * then reports a client error message or a non-200 HTTP status as a toast. Only a body status of
 * 200 goes on to update the screen and saved preferences.
 */
static class ResponseHandler extends Handler {

	final GameTicTacToeActivity activity;

	ResponseHandler(GameTicTacToeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// The cast assumes every message carries a Response; msg.what picks which request it
		// answers.
		Response response = (Response)msg.obj;
		switch(msg.what) {
		case 147: // game instructions
			activity.dismissLoading();

			if(!TextUtils.isEmpty(response.errorMessage)) {
				Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
			}else if(response.httpStatus != 200) {
				Toast.makeText(MainApplication.applicationContext, response.httpStatus + ": " + response.httpMessage, Toast.LENGTH_LONG).show();
			}else {
				if (response.status == 200) {
					PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext);
					prefHelper.setBoolean("isverify", response.verifystatus);
					// The auth token is saved only when it is non-empty and not the text "false",
					// in any letter case.
					if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase(Boolean.FALSE.toString()))
						prefHelper.setString("authtoken", response.authtoken);
					prefHelper.setLong("points", response.points);
					activity.updateBalanceItem();							
					// show into description
					
					activity.tvMsg.setText(response.msg);
					activity.tvDesc.setText(response.desc);
					
					// A view value of 0 keeps the start button hidden; any other value shows it.
					if((response.view) == 0){
						activity.btn_start_game.setVisibility(View.GONE);
					}else{
						activity.btn_start_game.setVisibility(View.VISIBLE);
					}

				} 
			}
			break;
			
			case 148: // play game
				activity.dismissLoading();

				if(!TextUtils.isEmpty(response.errorMessage)) {
					Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
				}else if(response.httpStatus != 200) {
					Toast.makeText(MainApplication.applicationContext, response.httpStatus + ": " + response.httpMessage, Toast.LENGTH_LONG).show();
				}else {
					if (response.status == 200) {
						
						Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
						
						PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext);
						prefHelper.setBoolean("isverify", response.verifystatus);
						if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase(Boolean.FALSE.toString()))
							prefHelper.setString("authtoken", response.authtoken);
						prefHelper.setLong("points", response.points);
						activity.updateBalanceItem();
						
						// "hide" closes the activity; any other value lays out a fresh board.
						if(response.game_plate.equals("hide")){
							activity.finish();
						}else{
							activity.resetGameView();
						}
					} 
				}
				break;
						
			case 149: // send results
				activity.dismissLoading();

				if(!TextUtils.isEmpty(response.errorMessage)) {
					Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
				}else if(response.httpStatus != 200) {
					Toast.makeText(MainApplication.applicationContext, response.httpStatus + ": " + response.httpMessage, Toast.LENGTH_LONG).show();
				}else {
					if (response.status == 200) {
						// The dialog shows before the new points are saved, but Play Again reads
						// the balance only when tapped, so it sees the updated value.
						activity.show_result(response.msg);
						PrefHelper prefHelper = new PrefHelper(MainApplication.applicationContext);
						prefHelper.setBoolean("isverify", response.verifystatus);
						if(!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase(Boolean.FALSE.toString()))
							prefHelper.setString("authtoken", response.authtoken);
						prefHelper.setLong("points", response.points);
						activity.updateBalanceItem();
						
					} 
				}
		}
	}

}
}
