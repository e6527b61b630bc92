/*
 * Runs a 24-points puzzle: four tiles show numbers from 1 to 10, dealt either at random or from a
 * preset list, and the enter button searches every way of combining them with + - * / for a result
 * of 24. The listeners share enteredNumber, exp, digitFlag and cal: a deal fills all four values
 * and clears cal, and a solve then reads them. Start must run before any listener fires because it
 * binds the tiles, the text view and the sounds. The back key asks for confirmation before the
 * activity finishes.
 */
package com.torvilia.game5551;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

@SuppressWarnings({ "unchecked", "unused" })
public class StartGame extends Game {
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game);
        // The dialog is built once and reused on each back press; confirming finishes the
        // activity, and cancelling only dismisses it.
        alertDialog = new AlertDialog.Builder(StartGame.this).create();
        alertDialog.setTitle("");
        alertDialog.setMessage("确定退出本游戏?");
        alertDialog.setButton("确定",new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                    finish();
              }
        });
        alertDialog.setButton2("取消",new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
              }
        });
        // Must follow setContentView, since Start looks up views from the game layout.
        Start();
        
        ImageView enter = (ImageView)findViewById(R.id.ImageViewEnter);
        enter.setOnClickListener(new ImageView.OnClickListener() {
        	public void onClick(View v) {
        		Log.d("BDA", "call 计算");
        		// A solve runs once per deal (cal) and only when all four tiles hold numbers.
        		if (cal == false && digitFlag == 4) {
        			// exp starts as the integer text of each value; is24 rewrites it into
        			// parenthesised subexpressions in step with the values.
        			exp[0] = String.valueOf((int) enteredNumber[0]);
        			exp[1] = String.valueOf((int) enteredNumber[1]);
        			exp[2] = String.valueOf((int) enteredNumber[2]);
        			exp[3] = String.valueOf((int) enteredNumber[3]);
        			// Set before searching because a successful is24 returns without restoring
        			// enteredNumber and exp, so repeating the search on the same deal would use
        			// partial results.
        			cal = true;
        			if (is24(4)) {
        				sounds.playRightSound();
        				// On success the whole expression has been collapsed into exp[0].
        				okNot.setText(exp[0]+" = "+24+" \n\n你是否算出?");
        			} else {
        				sounds.playFailSound();
        				okNot.setText("对不起" + " , 无法算出结果.");
        			}
        		}
        	}
        });
        
        ImageView fight = (ImageView)findViewById(R.id.ImageViewFight);
        fight.setOnClickListener(new ImageView.OnClickListener() {
        	public void onClick(View v) {
        		Log.d("BDA", "call 挑战");
                sounds.playButtonNumbersSound();
                okNot.setText("");
                cal = false;
                digitFlag = 4;
                // Picks one of the ten presets uniformly.
                int fight_num = new Random().nextInt(fight_data.length);
                Log.d("BDA", "fight_num = " + fight_num);
                String s = fight_data[fight_num];
                Log.d("BDA", "s = " + s);
                String[] ss = s.split(",");
                for (int i=0; i<4; i++) {
                	// Each parsed value indexes numberDrawables directly, so preset values must
                	// lie between 1 and 10.
                	numberImage[i].setImageResource(numberDrawables[Integer.parseInt(ss[i])]);
                	enteredNumber[i] = Double.parseDouble(ss[i]);
                }
        	}
        });
        ImageView suiji = (ImageView)findViewById(R.id.ImageViewSuiji);
        suiji.requestFocus();
        suiji.setOnClickListener(new ImageView.OnClickListener() {
        	public void onClick(View v) {
        		Log.d("BDA", "call 随机");
                sounds.playButtonNumbersSound();
                okNot.setText("");
                cal = false;
                digitFlag = 4;
        		for (int i=0; i<4; i++) {
        			// nextInt(10)+1 yields 1 to 10, matching drawable indexes 1 to 10; index 0,
        			// the empty background, is never chosen here.
        			int randnum = new Random().nextInt(10)+1;
        			numberImage[i].setImageResource(numberDrawables[randnum]);
        			enteredNumber[i] = randnum;
        		}
        	}
        });
    }
	
    // Fills the empty slots from digitFlag up to num-1 with random values from 1 to 10, then marks
    // num slots as filled; with digitFlag 1 and num 4, slots 1, 2 and 3 are filled. num must not
    // exceed 4, the array length.
    public void randomNumber(int num){
    	if(digitFlag<4){
			for(int i=digitFlag; i<num;i++){
				int randnum = new Random().nextInt(10)+1;
				enteredNumber[i] =randnum;
				numberImage[i].setImageResource(numberDrawables[randnum]);
			}
			digitFlag = num;
    	}
		Log.d("BDA", "now flag == "+digitFlag);
    }
    
    // Appends num to the next free slot and redraws all the filled tiles; nothing happens once
    // four are entered, and num must lie between 0 and 10 to index a drawable.
    public void updateEnteredNumber(int num){
    	if(digitFlag<4){
            sounds.playButtonNumbersSound();
			enteredNumber[digitFlag] = num;
			digitFlag++;
			for(int i=0; i<digitFlag;i++){
				numberImage[i].setImageResource(numberDrawables[(int)enteredNumber[i]]);
			}
		}
		Log.d("BDA", "now flag == "+digitFlag);
    }
    
    /** 
     * 捕捉返回事件按钮  
     */  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is not passed to the superclass, so the dialog alone decides whether the activity
    	// closes.
    	boolean r;
	    // 按下的如果是BACK
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			alertDialog.show();
			r = false;
		} else {
			r = super.onKeyDown(keyCode, event);
		}
	    return r;
    }
    
    @Override
	public void Start() {
        // The view lookups require the layout to be set already; digitFlag 0 means no tile is
        // filled yet.
        sounds = new Sounds(this);
        numberImage = new ImageView[4];
        numberImage[0] = (ImageView)findViewById(R.id.ImageViewNumberOne);
        numberImage[1] = (ImageView)findViewById(R.id.ImageViewNumberTwo);
        numberImage[2] = (ImageView)findViewById(R.id.ImageViewNumberThree);
        numberImage[3] = (ImageView)findViewById(R.id.ImageViewNumberFour);
        okNot = (TextView)findViewById(R.id.okNot);
		digitLevel = 4;
		enteredNumber = new double[digitLevel];
		digitFlag =0;
	}
	
    @Override
	public void End() {
		// The sounds are released and nulled here, so the null check in onDestroy keeps it from
		// touching them afterwards.
		finish();
		sounds.release();
		sounds = null;
		timer =null;
	}

    @Override
	protected void onDestroy() {
		if (sounds != null) {
			sounds.release();
		}
		super.onDestroy();
	}

	Sounds sounds;
	CountDownTimer timer;
	AlertDialog alertDialog;
	Number number;
	LinearLayout NumberLayout1, NumberLayout2;
	ImageView[] numberImage;
	TextView okNot, showResult;
	// Doubles, because is24 stores intermediate quotients such as 8/3 in these slots.
	private double[] enteredNumber ;
	private int digitLevel;
	// Count of filled tiles, 0 to 4, which is also the index of the next slot to fill.
	private int digitFlag;
	
	// Static, so every instance of this activity shares the expression texts; they run parallel to
	// enteredNumber.
	private static String exp[] = new String[4];
	private boolean cal = false;
	// Tolerance for the final comparison: 8/(3-8/3) lands only near 24 in double arithmetic, not
	// exactly on it.
	public static final double EPSILON = 1E-6;
	private static String[] fight_data = {
		"5,5,5,1",
		"10,10,4,4",
		"1,2,7,7",
		"1,3,7,8",
		"1,3,4,6",
		"2,5,7,8",
		"2,2,3,10",
		"1,2,2,9",
		"2,4,10,10",
		"3,3,8,8"
	};
	// Indexed by tile value: 0 is the empty background, and 1 to 10 are the number buttons.
	private static Integer[] numberDrawables = {
		R.drawable.numberguessemptybackground,
		R.drawable.numberguessbutton1, 
		R.drawable.numberguessbutton2,
		R.drawable.numberguessbutton3, 
		R.drawable.numberguessbutton4,
		R.drawable.numberguessbutton5,
		R.drawable.numberguessbutton6,
		R.drawable.numberguessbutton7,
		R.drawable.numberguessbutton8,
		R.drawable.numberguessbutton9,
		R.drawable.numberguessbutton10
	};
	
	 // Recursive search over the first n values: for each pair (i, j) it moves the last value into
	 // slot j, puts a combined result in slot i and recurses on n-1 values, trying +, both orders
	 // of -, * and both orders of /. With n at 1 it tests whether slot 0 is within EPSILON of 24.
	 // A failed pair is restored before the next pair is tried; a success returns at once.
	 public boolean is24(int n) {
		 	boolean r =false;
	        if (n == 1) {
	            r = (Math.abs(enteredNumber[0] - 24.0) < EPSILON);
	        } else {
	            for (int i = 0; i < n; i++) {
	                for (int j = i+1; j < n; j++) {
	                    // 抽取第j位数.
	                    double a = enteredNumber[i], b = enteredNumber[j];
	                    // Compacts the live values into the first n-1 slots; when j is n-1 this
	                    // copies the slot onto itself.
	                    enteredNumber[j] = enteredNumber[n-1];
	                    String expa = exp[i], expb = exp[j];
	                    exp[j] = exp[n-1];
	                    // 加.
	                    exp[i] = "(" + expa + "+" + expb + ")";
	                    // Example with n 2 and values 4, 6: the sum 10, the differences -2 and 2
	                    // all fail, then 4*6 reaches 24 and exp[0] becomes "(4*6)".
	                    enteredNumber[i] = a + b;
	                    if (is24(n-1))
	                        return true;
	                    // 减.
	                    exp[i] = "(" + expa + "-" + expb + ")";
	                    enteredNumber[i] = a - b;
	                    if (is24(n-1))
	                        return true;
	                    // 减.
	                    exp[i] = "(" + expb + "-" + expa + ")";
	                    enteredNumber[i] = b - a;
	                    if (is24(n-1))
	                        return true;
	                    // 乘.
	                    exp[i] = "(" + expa + "*" + expb + ")";
	                    enteredNumber[i] = a * b;
	                    if (is24(n-1))
	                        return true;
	                    // 除 (先判断非0).
	                    if (b != 0) {
	                        exp[i] = "(" + expa + "/" + expb + ")";
	                        enteredNumber[i] = a / b;
	                        if (is24(n-1))
	                            return true;
	                    }
	                    if (a != 0) {
	                        // 除.
	                        exp[i] = "(" + expb + "/" + expa + ")";
	                        enteredNumber[i] = b / a;
	                        if (is24(n-1))
	                            return true;
	                    }
	                    // 恢复数组内数.
	                    enteredNumber[i] = a;
	                    enteredNumber[j] = b;
	                    exp[i] = expa;
	                    exp[j] = expb;
	                }
	            }
	        }
	        return r;
	    }
}
