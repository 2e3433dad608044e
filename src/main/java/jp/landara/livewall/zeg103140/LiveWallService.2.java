package jp.landara.livewall.zeg103140;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import java.lang.reflect.Method;

public class LiveWallService extends WallpaperService {
	private final Handler mHandler = new Handler();

	/**
	 * Wallpaper engine that tracks battery and signal state, then lays out themed bitmaps drawn
	 * for a 480x854 layout and scaled to the screen. It also listens for preference changes.
	 */
	public class LiveEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
	//測定関係の変数
		public int b_level;//level
		public int b_scale;//scale
		public int battery;//残量%
		public String b_plugged="";//unplugged,AC,USB
		public int b_temperature;//temperature
		public String b_technology="";//battery technology
		public int b_icon_small;//icon-small
		public int b_voltage;//voltage
		public boolean b_present;//present
		public String b_status="";//status
		public String b_health="";//health
		public int signal_strength;//通信強度(dBm)
		private boolean batt_charg=true;//充電中
		
		/**
		 * Every battery broadcast refreshes the fields below and then redraws at once. Because
		 * ACTION_BATTERY_CHANGED is sticky, the current state arrives as soon as the receiver is
		 * registered.
		 */
		private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
					// The receiver is registered only for this action, so b_scale is always read
					// before the percentage division after this block. The division is integer
					// division: level 37 with scale 50 gives 74.
					if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
					//バッテリ情報を取得
						b_level=intent.getIntExtra("level", 0);
						b_scale=intent.getIntExtra("scale", 100);
						b_plugged="";
						// 1 and 2 are the AC and USB plug types. Any other value, including 0 for
						// unplugged, leaves b_plugged empty.
						int plugged=intent.getIntExtra("plugged", 0);
						if(plugged==1)
							b_plugged="AC";
						else if(plugged==2)
							b_plugged="USB";
						b_temperature=intent.getIntExtra("temperature", 0);
						// getStringExtra returns null when the extra is missing, so b_technology
						// can become null here.
						b_technology=intent.getStringExtra("technology");
						b_icon_small=intent.getIntExtra("icon-small", 0);
						b_voltage=intent.getIntExtra("voltage", 0);
						b_present=intent.getBooleanExtra("present", false);;
						
						// batt_charg is true only for CHARGING. A status value not listed below
						// keeps the previous b_status and batt_charg.
						int status=intent.getIntExtra("status",0);
						if(status==BatteryManager.BATTERY_STATUS_CHARGING){
							b_status="CHARGING";
							batt_charg=true;
						}
						else if(status==BatteryManager.BATTERY_STATUS_DISCHARGING){
							b_status="DISCHARGING";
							batt_charg=false;
						}
						else if(status==BatteryManager.BATTERY_STATUS_FULL){
							b_status="FULL";
							batt_charg=false;
						}
						else if(status==BatteryManager.BATTERY_STATUS_NOT_CHARGING){
							b_status="NOT_CHARGING";
							batt_charg=false;
						}
						else if(status==BatteryManager.BATTERY_STATUS_UNKNOWN){
							b_status="UNKNOWN";
							batt_charg=false;
						}
						int health=intent.getIntExtra("health", 0);
						// Cleared first so that a health value not in the switch shows as empty
						// rather than stale.
						b_health="";
						switch(health){
							case BatteryManager.BATTERY_HEALTH_UNKNOWN:
								b_health="unknown";
								break;
							case BatteryManager.BATTERY_HEALTH_GOOD:
								b_health="good";
								break;
							case BatteryManager.BATTERY_HEALTH_OVERHEAT:
								b_health="overheat";
								break;
							case BatteryManager.BATTERY_HEALTH_DEAD:
								b_health="dead";
								break;
							case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
								b_health="voltage";
								break;
							case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
								b_health="unspecified failure";
								break;
						}
					}
					//残量計算
					battery=b_level*100/b_scale;
				//描画イベント
				drawFrame();
			}
		};
		private PhoneStateListener phoneStateListener=new PhoneStateListener(){
			public void onSignalStrengthChanged(int asu){
				// Converts ASU to dBm with dBm = 2*asu - 113, so asu 0 gives -113 and asu 31 gives
				// -51.
				signal_strength=asu*2-113;
			}
		};
		
	//機能設定用の変数
		public int screen_f=0;//ステータスバー表示の設定（0:非表示　1:表示）
		private boolean isChecked=false;//背景着色の設定
	//描画関係の変数
		private boolean visible;
		private int width;// 画面の幅(PX)
		private int height;// 画面の高さ(PX)
		public int v_poji=500;// 振動子とｃｒｙのポジ(PX)
		private double pai=3.141592;//円周率
		public int c_mode=0;
		public int font_r=168,font_g=213,font_b=241;//文字色
		public int red=0,green=0,blue=0;//波、ゲージ色
		public int bg_color_r=0;//バックカラー
		public int bg_color_g=0;//バックカラー
		public int bg_color_b=0;//バックカラー
		/**
		 * Scratch buffers for recoloring. Each must hold at least width*height ints of the bitmap
		 * read into it, or getPixels throws. The recolor loops walk the whole array, so any
		 * surplus entries are processed too but never written back.
		 */
		public int[] pixels = new int[480*854];//カラー変換用pixel
		public int[] pixels2 = new int[58320];//カラー変換用pixel
		public int[] pixels3 = new int[134*134];//カラー変換用pixel
		public int[] pixels4 = new int[14186];//カラー変換用pixel
		public int[] pixels5 = new int[148626];//カラー変換用pixel
		public int[] pixels6 = new int[19981];//カラー変換用pixel
		public int[] pixels7 = new int[30*34*3];//カラー変換用pixel
		public int[] pixels8 = new int[1092];//カラー変換用pixel
		public int[] pixels9 = new int[36*42];//カラー変換用pixel
		public int[] pixels10 = new int[160*70*6];//カラー変換用pixel
		public int[] pixels11 = new int[120*40*6];//カラー変換用pixel
		
		/**
		 * At every index the op and ed values of a pair add up to 500.
		 */
		int[] cpu_op={500,500,500,500,500,500,500,400,300,200,100,0};
		int[] cpu_ed={0,0,0,0,0,0,0,100,200,300,400,500};
		int[] net_op={500,500,500,500,500,500,500,400,300,200,100,0};
		int[] net_ed={0,0,0,0,0,0,0,100,200,300,400,500};
		//パーティクル
		int[] san_kihon={200,0,240,5,240,-5};
		/**
		 * Ten particles, each a rotated and scaled copy of the three points in san_kihon, with one
		 * RGB color per particle in san_c.
		 */
		public float[][] san=new float[10][6];
		public int[][] san_c=new int[10][3];
		int[] san_c_kihon={115,200,255};
		
		//表示文字列
		String msg_ABI="";
		String msg_ABI2="";
		String msg_Processor="";
		String msg_BogoMIPS="";
		String msg_CPUInfo="CPU Information";
		String msg_cur_freq="";
		String msg_min_freq="";
		String msg_max_freq="";
		String msg1="";
		String msg2="";
		String msg3="";
		String msg4="";
		String msg5="";
		String msg6="";
		String msg7="";
		String msg8="";
		String msg_NetworkInfo="Network Information";
		String msg_mobile="MOBILE";
		String msg_WiFi="WiFi";
		String msg_ssid="";
		String msg_bssid="";
		String msg_ip="";
		String msg_mac="";
		String msg_link="";
		String msg_rssi="";
		String msg_sd_all="";
		String msg_sd_free="";
		String msg_memo_all="";
		String msg_memo_free="";
		String msg_sd="";
		String msg_memo="";
		
			//描画_背景
		private Bitmap back1,back_color,back_light;
		private Bitmap wa2m,wa2m_back,wa2m_color;
		public int baw;
		public float rsize_x=1f,rsize_y=1f;
		/**
		 * Reference layout size. All fixed coordinates below are in this space and are multiplied
		 * by rsize_x and rsize_y.
		 */
		public float back1_haba=480,back1_takasa=854;
		/**
		 * Pixel height of the status bar when it is hidden. It is added to every y position so the
		 * layout starts below the bar.
		 */
		private int ddy=0;//ステータスバー非表示時の移動
		//描画_バッテリー
		private Bitmap batt1;
		private Bitmap ul;
		private Bitmap en_s;
		private Bitmap batt;
		private Bitmap win1;
		private Bitmap batt_p;
		private Bitmap bar2;
		private Bitmap bar1;
		private Bitmap bar1s;
		private Bitmap cpu_sd;
		private Bitmap gurafu2;
		public int x_batt=0,y_batt=0;
		public float x2_batt=0;
		public int y2_batt=0;
		public int x_batt_p=0,y_batt_p=0;
		public int x2_batt_p=0;
		public int y2_batt_p=0;
		public int x_en_s=0,y_en_s=0;
		public int x2_en_s=0;
		public int y2_en_s=0;
		public int x_gura=0,y_gura=0;
		public int x2_gura=0;
		public int y2_gura=0;
		public int x_s1=0,y_s1=0;
		public int x_wa1=0,y_wa1=0;
		public int x_bar12=0;
		public int y_bar1_memo=0;
		public int y_bar2_memo=0;
		public int y_bar1_sd=0;
		public int y_bar2_sd=0;
		public float en3_x=0f;
		public float en3_y=0f;
		public float en4_x=0f;
		public float en4_y=0f;
		public float en1_x=0f;
		public float en1_y=0f;
		public float en2_x=0f;
		public float en2_y=0f;
		
		
		public int wa2m_x=0;
		public int wa2m_y=0;
		public float lv_dx=2f,lv_dy=2f;
		public float lv_x=0,lv_y=0;
		public float lv_k=0f;
		public int lv_a1=0,lv_a2=0,lv_a3=0;
		public int lv_h=0;
		public int x_ul=0,y_ul=0;
		public int x2_ul=0,y2_ul=0;
		
		Typeface typeface = null;
		Paint paint11=new Paint();//描画用変数

		/**
		 * Redraw task posted on the service-wide mHandler. It is removed when the engine is hidden
		 * or destroyed.
		 */
		private final Runnable drawRunnable = new Runnable(){
			@Override
			public void run(){
				drawFrame();
			}
		};

		int stat_cpu[]=new int[16];
			
		/**
		 * The preference callback runs before any size or bitmap work, so checkbox_preference
		 * handling is applied before isChecked, c_mode and the colors are read below.
		 */
		public LiveEngine() {
					
				// プリファレンスを取得
				SharedPreferences s_pref = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				// プリファレンスの変更通知を登録
				s_pref.registerOnSharedPreferenceChangeListener(this);
				//キーの初期化
				onSharedPreferenceChanged(s_pref, "checkbox_preference");
				
				//画面サイズの取得
				WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
			    Display disp = wm.getDefaultDisplay();
			    width = disp.getWidth();
		        height = disp.getHeight();
		        // Raw sizes come through reflection. If a lookup fails, its value stays -1.
		        if (Build.VERSION.SDK_INT >= 13) {
		        	//サイズを詳細に測定
		            int raw_w = -1, raw_h = -1;
		            try {
		                final Method method = Display.class.getMethod("getRawWidth");
		                raw_w = (Integer)method.invoke(disp);
		            } catch (Throwable e) {
		                // Ignore
		            }
		            try {
		                final Method method = Display.class.getMethod("getRawHeight");
		                raw_h = (Integer)method.invoke(disp);
		            } catch (Throwable e) {
		                // Ignore
		            }
		            // The raw values replace the getWidth and getHeight results only when their
		            // shape disagrees with the current orientation. If both lookups failed, both
		            // are -1, neither comparison holds, and the earlier values stay.
		            final int cur_orientation = getResources().getConfiguration().orientation;
		            if (cur_orientation ==  Configuration.ORIENTATION_PORTRAIT) {
		                if (raw_w > raw_h) {
		                	//戻り値はlandscapeなのでwidthとheightを逆にする
		                	width = raw_w;
		                	height = raw_h;	
		                }
		            }
		            else if (cur_orientation == Configuration.ORIENTATION_LANDSCAPE) {
		                if (raw_w < raw_h) {
		                	//戻り値はportraitなのでwidthとheightを逆にする
		                	width = raw_h;
		                	height = raw_w;
		                }
		            }
		        }
		        //ステータスバー表示の設定
		        if(screen_f==0){
		        	final float scale = getResources().getDisplayMetrics().density;
		        	// Status bar taken as 25dp, rounded to pixels. At density 1.5 that is
		        	// (int)(37.5 + 0.5) = 38 px.
		        	int i_st_bar = (int) (25 * scale + 0.5f);
		        	height -= i_st_bar;
					ddy=i_st_bar;
		        }else{
		        	ddy=0;
		        }
		        // Fills the buffer with opaque black before any recoloring uses it.
		        for(int i=0;i<pixels.length;i++) pixels[i]=Color.argb(0xff, 0x00, 0x00, 0x00);
				// バックグラウンド画像をロード
				back1 = BitmapFactory.decodeResource(getResources(),
						R.drawable.back1);
				wa2m = BitmapFactory.decodeResource(getResources(),
						R.drawable.wa2m);
				back_color = BitmapFactory.decodeResource(getResources(),
						R.drawable.back_color);
				back_light = BitmapFactory.decodeResource(getResources(),
						R.drawable.back_light);
				wa2m_back = BitmapFactory.decodeResource(getResources(),
						R.drawable.wa2m_back);
				wa2m_color = BitmapFactory.decodeResource(getResources(),
						R.drawable.wa2m_color);
				batt1 = BitmapFactory.decodeResource(getResources(),
						R.drawable.batt1);
				ul = BitmapFactory.decodeResource(getResources(),
						R.drawable.ul);
				// c_mode must be 0 to 3 here. batt, win1, batt_p, en_s, bar2, cpu_sd, bar1, bar1s
				// and gurafu2 are assigned only in these cases and are dereferenced further down.
				if(isChecked==false){
					switch(c_mode){
					case 0:
						back1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.back1);
						wa2m = BitmapFactory.decodeResource(getResources(),
								R.drawable.wa2m);
						batt = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt);
						win1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.win1);
						batt_p = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_p);
						en_s = BitmapFactory.decodeResource(getResources(),
								R.drawable.en_s);
						bar2 = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar2);
						cpu_sd = BitmapFactory.decodeResource(getResources(),
								R.drawable.cpu_sd);
						bar1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar1);
						bar1s = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar1s);
						gurafu2 = BitmapFactory.decodeResource(getResources(),
								R.drawable.gurafu2);
						san_c_kihon[0]= 0x42;
						san_c_kihon[1]= 0x79;
						san_c_kihon[2]= 0x9c;
						break;
					case 1:
						back1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.back_g);
						wa2m = BitmapFactory.decodeResource(getResources(),
								R.drawable.wa2m_g);
						batt = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_g );
						win1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.win1_g);
						batt_p = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_p_g);
						en_s = BitmapFactory.decodeResource(getResources(),
								R.drawable.en_s_g);
						bar2 = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar2_g);
						cpu_sd = BitmapFactory.decodeResource(getResources(),
								R.drawable.cpu_sd_g);
						bar1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar1_g);
						bar1s = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar1s_g);
						gurafu2 = BitmapFactory.decodeResource(getResources(),
								R.drawable.gurafu2);
						san_c_kihon[0] = 0x1d;
						san_c_kihon[1] = 0x92;
						san_c_kihon[2] = 0x91;
						break;
					case 2:
						back1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.back_o);
						wa2m = BitmapFactory.decodeResource(getResources(),
								R.drawable.wa2m_o);
						batt = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_o );
						win1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.win1_o);
						batt_p = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_p_o);
						en_s = BitmapFactory.decodeResource(getResources(),
								R.drawable.en_s_o);
						bar2 = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar2_o);
						cpu_sd = BitmapFactory.decodeResource(getResources(),
								R.drawable.cpu_sd_o);
						bar1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar1_o);
						bar1s = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar1s_o);
						gurafu2 = BitmapFactory.decodeResource(getResources(),
								R.drawable.gurafu2_o);
						san_c_kihon[0] = 0xd5;
						san_c_kihon[1] = 0x30;
						san_c_kihon[2] = 0x00;
						break;
					case 3:
						back1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.back_b);
						wa2m = BitmapFactory.decodeResource(getResources(),
								R.drawable.wa2m_b);
						batt = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_b );
						win1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.win1_b);
						batt_p = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_p_b);
						en_s = BitmapFactory.decodeResource(getResources(),
								R.drawable.en_s_b);
						bar2 = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar2_b);
						cpu_sd = BitmapFactory.decodeResource(getResources(),
								R.drawable.cpu_sd_b);
						bar1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar1_b);
						bar1s = BitmapFactory.decodeResource(getResources(),
								R.drawable.bar1s_b);
						gurafu2 = BitmapFactory.decodeResource(getResources(),
								R.drawable.gurafu2_b);
						san_c_kihon[0] = 0x75;
						san_c_kihon[1] = 0x75;
						san_c_kihon[2] = 0x75;
						break;
					}
				}
				
				// Float division, because back1_haba and back1_takasa are floats. A 720x1280
				// screen with a 38 px bar gives 1.5 and 1242/854 ≈ 1.454.
				rsize_x=width/back1_haba;
				rsize_y=height/back1_takasa;
				// 拡大率の設定
				Matrix matrix = new Matrix();
				// One matrix scales every background layer from the 480x854 design to the screen.
				matrix.postScale(rsize_x, rsize_y);
				//背景着色
				if(isChecked){
					back_color = BitmapFactory.decodeResource(getResources(),
							R.drawable.back_color);
					back_light = BitmapFactory.decodeResource(getResources(),
							R.drawable.back_light);
					wa2m_back = BitmapFactory.decodeResource(getResources(),
							R.drawable.wa2m_back);
					wa2m_color = BitmapFactory.decodeResource(getResources(),
							R.drawable.wa2m_color);
					// Recolors each layer to the background color while keeping each pixel's
					// alpha. Some layers instead turn fully opaque pixels white, or into the wave
					// and gauge color.
					int get_width,get_height,pixa=0;
					get_width = back_color.getWidth();
					get_height = back_color.getHeight();
					// 編集できるようにコピーする
					if (back_color .isMutable() == false)
						back_color = back_color .copy(
								Bitmap.Config.ARGB_8888, true);
						// This runs whether or not a copy was made; only the copy assignment
						// depends on the if above. The copy matters because decoded resources are
						// usually immutable, and setPixels on an immutable bitmap throws.
						back_color.getPixels(pixels, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels.length;i++){
							// The arithmetic shift sign-extends, so alpha 0xff yields -1 and alpha
							// 0x80 yields -128. Color.argb shifts the value back left by 24, so
							// the top byte comes out unchanged.
							pixa = (pixels[i] & 0xff000000) >> 24;
							pixels[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					back_color.setPixels(pixels, 0, get_width, 0, 0, get_width, get_height);
					//wa2m_color
					get_width = wa2m_color.getWidth();
					get_height = wa2m_color.getHeight();
					// 編集できるようにコピーする
					if (wa2m_color .isMutable() == false)
						wa2m_color = wa2m_color .copy(
								Bitmap.Config.ARGB_8888, true);
						wa2m_color.getPixels(pixels2, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels2.length;i++){
							pixa = (pixels2[i] & 0xff000000) >> 24;
							pixels2[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					wa2m_color.setPixels(pixels2, 0, get_width, 0, 0, get_width, get_height);
					//En_S
					en_s = BitmapFactory.decodeResource(getResources(),
							R.drawable.en_s);
					get_width = en_s.getWidth();
					get_height = en_s.getHeight();
					// 編集できるようにコピーする
					if (en_s .isMutable() == false)
						en_s = en_s .copy(
								Bitmap.Config.ARGB_8888, true);
						en_s.getPixels(pixels3, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels3.length;i++){
							pixa = (pixels3[i] & 0xff000000) >> 24;
							pixels3[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					en_s.setPixels(pixels3, 0, get_width, 0, 0, get_width, get_height);
					//batt
					batt = BitmapFactory.decodeResource(getResources(),
							R.drawable.batt);
					get_width = batt.getWidth();
					get_height = batt.getHeight();
					// 編集できるようにコピーする
					if (batt .isMutable() == false)
						batt = batt .copy(
								Bitmap.Config.ARGB_8888, true);
						batt.getPixels(pixels4, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels4.length;i++){
							pixa = (pixels4[i] & 0xff000000) >> 24;
							// Since pixa is -1 for a fully opaque pixel, this matches exactly
							// alpha 0xff. Those pixels become solid white and all others take the
							// background color.
							if(pixa==0xffffffff)
								pixels4[i]=Color.argb(0xff, 0xff,0xff,0xff);
							else
								pixels4[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					batt.setPixels(pixels4, 0, get_width, 0, 0, get_width, get_height);
					//win1
					win1 = BitmapFactory.decodeResource(getResources(),
							R.drawable.win1);
					get_width = win1.getWidth();
					get_height = win1.getHeight();
					// 編集できるようにコピーする
					if (win1.isMutable() == false)
						win1 = win1 .copy(
								Bitmap.Config.ARGB_8888, true);
						win1.getPixels(pixels5, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels5.length;i++){
							pixa = (pixels5[i] & 0xff000000) >> 24;
							if(pixa==0xffffffff)
								pixels5[i]=Color.argb(0xff, 0xff,0xff,0xff);
							else
								pixels5[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					win1.setPixels(pixels5, 0, get_width, 0, 0, get_width, get_height);
					//batt_p
					batt_p = BitmapFactory.decodeResource(getResources(),
							R.drawable.batt_p);
					get_width = batt_p.getWidth();
					get_height = batt_p.getHeight();
					// 編集できるようにコピーする
					if (batt_p .isMutable() == false)
						batt_p = batt_p .copy(
								Bitmap.Config.ARGB_8888, true);
						batt_p.getPixels(pixels6, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels6.length;i++){
							pixa = (pixels6[i] & 0xff000000) >> 24;
							pixels6[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					batt_p.setPixels(pixels6, 0, get_width, 0, 0, get_width, get_height);
					//bar2
					bar2 = BitmapFactory.decodeResource(getResources(),
							R.drawable.bar2);
					get_width = bar2.getWidth();
					get_height = bar2.getHeight();
					// 編集できるようにコピーする
					if (bar2.isMutable() == false)
						bar2 = bar2 .copy(
								Bitmap.Config.ARGB_8888, true);
						bar2.getPixels(pixels7, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels7.length;i++){
							pixa = (pixels7[i] & 0xff000000) >> 24;
							if(pixa==0xffffffff)
								pixels7[i]=Color.argb(0xff, 0xff,0xff,0xff);
							else
								pixels7[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					bar2.setPixels(pixels7, 0, get_width, 0, 0, get_width, get_height);
					//bar1
					bar1 = BitmapFactory.decodeResource(getResources(),
							R.drawable.bar1);
					get_width = bar1.getWidth();
					get_height = bar1.getHeight();
					// 編集できるようにコピーする
					if (bar1.isMutable() == false)
						bar1 = bar1 .copy(
								Bitmap.Config.ARGB_8888, true);
						bar1.getPixels(pixels8, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels8.length;i++){
							pixa = (pixels8[i] & 0xff000000) >> 24;
							// Fully opaque bar pixels take the wave and gauge color (red, green,
							// blue) instead of white.
							if(pixa==0xffffffff)
								pixels8[i]=Color.argb(0xff, red,green,blue);
							else
								pixels8[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					bar1.setPixels(pixels8, 0, get_width, 0, 0, get_width, get_height);
					//bar1s
					bar1s = BitmapFactory.decodeResource(getResources(),
							R.drawable.bar1s);
					get_width = bar1s.getWidth();
					get_height = bar1s.getHeight();
					// 編集できるようにコピーする
					if (bar1s.isMutable() == false)
						bar1s = bar1s .copy(
								Bitmap.Config.ARGB_8888, true);
						bar1s.getPixels(pixels9, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels9.length;i++){
							pixa = (pixels9[i] & 0xff000000) >> 24;
							pixels9[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					bar1s.setPixels(pixels9, 0, get_width, 0, 0, get_width, get_height);
					//cpu_sd
					cpu_sd = BitmapFactory.decodeResource(getResources(),
							R.drawable.cpu_sd);
					get_width = cpu_sd.getWidth();
					get_height = cpu_sd.getHeight();
					// 編集できるようにコピーする
					if (cpu_sd.isMutable() == false)
						cpu_sd = cpu_sd .copy(
								Bitmap.Config.ARGB_8888, true);
						cpu_sd.getPixels(pixels10, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels10.length;i++){
							pixa = (pixels10[i] & 0xff000000) >> 24;
							pixels10[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					cpu_sd.setPixels(pixels10, 0, get_width, 0, 0, get_width, get_height);
					//gurafu2
					gurafu2 = BitmapFactory.decodeResource(getResources(),
							R.drawable.gurafu2);
					get_width = gurafu2.getWidth();
					get_height = gurafu2.getHeight();
					// 編集できるようにコピーする
					if (gurafu2.isMutable() == false)
						gurafu2 = gurafu2 .copy(
								Bitmap.Config.ARGB_8888, true);
						gurafu2.getPixels(pixels11, 0, get_width, 0, 0, get_width, get_height);
						for(int i=0;i<pixels11.length;i++){
							pixa = (pixels11[i] & 0xff000000) >> 24;
							if(pixa==0xffffffff)
								pixels11[i]=Color.argb(0xff, red,green,blue);
							else
								pixels11[i]=Color.argb(pixa, bg_color_r,bg_color_g,bg_color_b);
						}
					// 画像をセットする
					gurafu2.setPixels(pixels11, 0, get_width, 0, 0, get_width, get_height);
					// Scaling happens after recoloring, so the pixel buffers only ever see the
					// unscaled resource sizes.
					back_color = Bitmap.createBitmap(back_color, 0, 0,
							back_color.getWidth(), back_color.getHeight(),
							matrix, true);
					back_light = Bitmap.createBitmap(back_light, 0, 0,
							back_light.getWidth(), back_light.getHeight(),
							matrix, true);
					wa2m_back = Bitmap.createBitmap(wa2m_back, 0, 0,
							wa2m_back.getWidth(), wa2m_back.getHeight(),
							matrix, true);
					wa2m_color = Bitmap.createBitmap(wa2m_color, 0, 0,
							wa2m_color.getWidth(), wa2m_color.getHeight(),
							matrix, true);
				}
					//背景を拡大縮小
				if(isChecked==false){
					// Only the themed background and wave are scaled when coloring is off. The
					// recolored layers above are scaled only in the other branch.
					back1 = Bitmap.createBitmap(back1, 0, 0,
							back1.getWidth(), back1.getHeight(), matrix, true);
					wa2m = Bitmap.createBitmap(wa2m, 0, 0,
							wa2m.getWidth(), wa2m.getHeight(), matrix, true);
				}
				// Positions are design coordinates times the scale, plus ddy on y. At rsize 1.5
				// and ddy 38, (72, 88) lands at (108, 170).
				x_batt=(int)(72f*rsize_x);y_batt=(int)(88f*rsize_y)+ddy;
				x2_batt=x_batt+batt.getWidth()*rsize_x;
				y2_batt=(int) (y_batt+batt.getHeight()*rsize_y);
				x_batt_p=(int)(54f*rsize_x);y_batt_p=(int)(58f*rsize_y)+ddy;
				x2_batt_p=(int) (x_batt_p+batt_p.getWidth()*rsize_x);
				y2_batt_p=(int) (y_batt_p+batt_p.getHeight()*rsize_y);
				x_en_s=(int) (306f*rsize_x);y_en_s=(int) (420f*rsize_y)+ddy;
				x2_en_s=(int) (x_en_s+en_s.getWidth()*rsize_x);
				y2_en_s=(int) (y_en_s+en_s.getHeight()*rsize_y);
				x_gura=(int) (72f*rsize_x);y_gura=(int) (430f*rsize_y)+ddy;
				x2_gura=(int) (x_gura+gurafu2.getWidth()*rsize_x);
				y2_gura=(int) (y_gura+gurafu2.getHeight()*rsize_y);
				x_s1=0;y_s1=(int) (590f*rsize_y)+ddy;
				x_wa1=(int) (116f*rsize_x);y_wa1=(int) (719f*rsize_y)+ddy;
				x_bar12=(int) (72f*rsize_x);
				y_bar1_memo=(int) (324f*rsize_y)+ddy;
				y_bar2_memo=(int)(318f*rsize_y)+ddy;
				y_bar1_sd=(int) (380f*rsize_y)+ddy;
				y_bar2_sd=(int)(374f*rsize_y)+ddy;
				// These coordinates extend past the 480x854 design area (642, 718, 1016, 1094),
				// and they are kept as floats without truncation.
				en3_x=318f*rsize_x;en3_y=692f*rsize_y+ddy;en4_x=642f*rsize_x;en4_y=1016f*rsize_y+ddy;
				en1_x=242f*rsize_x;en1_y=616f*rsize_y+ddy;en2_x=718f*rsize_x;en2_y=1094f*rsize_y+ddy;
				
				wa2m_x=(int) (237f*rsize_x);wa2m_y=(int) (614f*rsize_y)+ddy;
				// Step sizes are scaled the same way, so motion keeps the same proportion on every
				// screen.
				lv_dx=2f*rsize_x;lv_dy=2f*rsize_y;
				lv_x=(int) (116f*rsize_x);lv_y=(int) (719f*rsize_y)+ddy;
				x_ul=0;y_ul=ddy;
				x2_ul=(int)(ul.getWidth()*rsize_x);
				y2_ul=(int) (y_ul+ul.getHeight()*rsize_y);
				//フォントセット
				typeface = Typeface.createFromAsset(getBaseContext()
						.getAssets(), "fonts/square-721-italic-bt.ttf");
				paint11.setColor(Color.rgb(font_r,font_g,font_b));
				paint11.setTypeface(typeface);
				paint11.setAntiAlias(true);
				baw=back1.getWidth();
				// Five eighths of the usable height: 854 gives 533.
				v_poji=height*5/8;
				for(int i=0;i<stat_cpu.length;i++)
					stat_cpu[i]=0;
				for (int i = 0; i < 10; i++) {
					// Random angle from 0 up to 359 degrees, converted to radians with pai.
					double rad=Math.random()*359 / 180 * pai;
					float bb = (float) Math.random();
					// Standard 2D rotation of each base point by rad, then scaled by bb from 0 up
					// to 1. Point (200, 0) at 90 degrees and bb 0.5 becomes roughly (0, 100).
					san[i][0] = ((float) san_kihon[0] * (float) Math.cos(rad) - (float) san_kihon[1] * (float) Math.sin(rad)) * bb;
					san[i][1] = ((float) san_kihon[0] * (float) Math.sin(rad) + (float) san_kihon[1] * (float) Math.cos(rad)) * bb;
					san[i][2] = ((float) san_kihon[2] * (float) Math.cos(rad) - (float) san_kihon[3] * (float) Math.sin(rad)) * bb;
					san[i][3] = ((float) san_kihon[2] * (float) Math.sin(rad) + (float) san_kihon[3] * (float) Math.cos(rad)) * bb;
					san[i][4] = ((float) san_kihon[4] * (float) Math.cos(rad) - (float) san_kihon[5] * (float) Math.sin(rad)) * bb;
					san[i][5] = ((float) san_kihon[4] * (float) Math.sin(rad) + (float) san_kihon[5] * (float) Math.cos(rad)) * bb;
					// Small particles fade toward white. Base 0x42 (66) with bb 0.5 gives 66 +
					// (int)(189 * 0.5) = 160, and bb near 0 gives 255.
					san_c[i][0] = san_c_kihon[0]+(int)((255-san_c_kihon[0]) * (1f - bb));
					san_c[i][1] = san_c_kihon[1]+(int)((255-san_c_kihon[1]) * (1f - bb));
					san_c[i][2] = san_c_kihon[2]+(int)((255-san_c_kihon[2]) * (1f - bb));
				}
					
					// 状態取得
					IntentFilter filter = new IntentFilter();
					// Registered last, because the sticky broadcast may call drawFrame right away
					// and needs the bitmaps and positions above.
					filter.addAction(Intent.ACTION_BATTERY_CHANGED);
					registerReceiver(mBroadcastReceiver, filter);
					
					// 通信強度の変化を監視
					TelephonyManager telManager=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
					// Only signal strength changes are observed; the callback updates
					// signal_strength without redrawing.
					telManager.listen(phoneStateListener,PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
					
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
		}
		
		@Override
		public void onDestroy(){
			super.onDestroy();
			// Stops pending redraws and the battery receiver so nothing draws into a destroyed
			// engine.
			mHandler.removeCallbacks(drawRunnable);
			unregisterReceiver(mBroadcastReceiver);
		}
		
		@Override
		public void onVisibilityChanged(boolean visible) {
			// Hidden engines drop queued redraws. Becoming visible draws once immediately.
			this.visible = visible;
			if (visible) {
				drawFrame();
			} else {
				mHandler.removeCallbacks(drawRunnable);
			}
		}
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			
			super.onSurfaceCreated(holder);
		}
		
	}
}
