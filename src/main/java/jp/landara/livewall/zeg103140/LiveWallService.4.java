package jp.landara.livewall.zeg103140;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Wallpaper service whose engine redraws itself on a timer. mHandler is the only scheduler, so
 * every frame runs on the thread that created the service.
 */
public class LiveWallService extends WallpaperService {
	/**
	 * Frames are posted and cancelled through this one handler. Removing callbacks here therefore
	 * stops all pending frames.
	 */
	private final Handler mHandler = new Handler();

	// 見える時だけ表示処理
	public class LiveEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {


		/**
		 * Each time unit is split into a tens digit and a ones digit so the text can be built
		 * digit by digit. For example, 7 minutes gives minute10=0 and minute1=7, which prints
		 * "07".
		 */
		public int hour10 = 0;		// 時
		public int hour1 = 0;
		public int minute10 = 0;	// 分
		public int minute1 = 0;
		public int second10 = 0;	// 秒
		public int second1 = 0;

		public int month10 = 0;		// 月
		public int month1 = 0;
		public int day10 = 0;		// 日
		public int day1 = 0;
		public String week1;		// 曜日
		/**
		 * 0 draws yyyy/mm/dd, 1 draws dd/mm/yyyy and 2 draws mm/dd/yyyy. Any other value draws no
		 * date.
		 */
		public int yymmdd = 0;		// 年月日表示順

		// バッテリー状態 
		public int battery = 0;
		public int b_level;
		public int b_scale;
		public int b_icon_small;
		public String b_status = "";
		public boolean b_present;
		public String b_health = "";
		public int b_voltage;
		public String b_plugged = "";
		/**
		 * Held in tenths of a degree Celsius, as the formatting splits it with /10 and %10. For
		 * example, 285 prints "28.5 °C".
		 */
		public int b_temperature;
		/**
		 * Temperature unit: 0 is °C, 1 is K and 2 is °F. Any other value falls back to °C.
		 */
		public int temp = 0;
		public String b_technology = "";

		/**
		 * The tens digit picks the panel: 1 battery, 2 network, 3 CPU/storage. The ones digit
		 * picks the phase: 1 slide in, 2 hold, 3 slide out. Values above 100 queue the next mode:
		 * mode % 100 is drawn now and mode / 100 is taken when the exit finishes. For example,
		 * 2113 plays phase 13 and then becomes 21.
		 */
		public int mode = 0;			// 表示モード
		public int batt_timer = 0;		// ステータス表示タイマー
		public int sig_timer = 0;		// signal_strengthタイマー

		// 表示画面の設定
		private boolean disp1224 = false;	// false:12h true:24h
		public int font_r = 0xa8, font_g = 0xd5, font_b = 0xf1;
		public int p1r = 0x8d, p1g = 0xbb, p1b = 0xd7;
		public int p2r = 0x08, p2g = 0x18, p2b = 0x21;
		public int p3r = 0x8d, p3g = 0xbb, p3b = 0xd7;
		public int p4r = 0xf0, p4g = 0xf0, p4b = 0xff;
		public int p5r = 0x21, p5g = 0x4d, p5b = 0x63;
		public int p6r = 0xcd, p6g = 0xdf, p6b = 0xe8;
		public int p7r = 0xcd, p7g = 0xdf, p7b = 0xe8;
		/**
		 * Approximation of π, used only to turn random degrees into radians.
		 */
		private double pai = 3.141592;
		private boolean batt_ani_ck = true;

		public int ul_timer = 0;
		private boolean auto = false;
		public int auto_timer = 0;
		/**
		 * Number of frames between automatic mode steps. With a 20 ms delay, 100 frames is at
		 * least 2 s.
		 */
		public int auto_timer_lm = 100;

		// signal_strength
		public int signal_strength;
		/**
		 * Degrees, advanced 10 per frame and wrapped back to 0 after 359.
		 */
		public int ht_rad = 0;		// 回転角度
		/**
		 * Scale from layout units to screen pixels. Text sizes s18..s100 are not multiplied by
		 * these.
		 */
		public float rsize_x = 1;
		public float rsize_y = 1;

		Paint paint11 = new Paint();
		/**
		 * Each frame overwrites these with the battery fill geometry.
		 */
		public int test1 = 0;		// デバッグ用表示
		public int test = 1;
		public int test2 = 1;
		private int ddy = 0;
		/**
		 * The same instance is both posted and removed. A new Runnable per post would not be
		 * cancelled by removeCallbacks.
		 */
		private final Runnable drawRunnable = new Runnable() {
			public void run() {
				drawFrame();
			}
		};



		// 描画を停止する
		@Override public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// visible must be false before the callbacks are removed. Otherwise a frame already
			// running would repost itself at its end.
			visible = false;
			mHandler.removeCallbacks(drawRunnable);
		}

		private boolean visible;
		private float mOffset = 0;

		@Override public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			// Redraws at once so a home-screen swipe is not delayed by up to one timer period.
			mOffset = xOffset;
			drawFrame();
		}

		// 表示の切り替わり
		public int win1_cn = 0;			// 画像タイマー
		public int batt_op_cn = 0;		// 透明度タイマー
		// 画像順,透明順
		int win1_op[][] = {
			{243,446,   8,  6,255},
			{243,446, 100,  6,255},
			{243,446, 200,  6,255},
			{243,446, 300,  6,255},
			{243,446, 414,100,255},
			{243,446, 414,200,255},
			{243,446, 414,300,255},
			{243,446, 414,359,255},

		};
		/**
		 * Backdrop alpha sequence for PULL and PUSH. The index wraps to 0 after the last entry
		 * instead of stopping.
		 */
		int batt_op[] = {255,255,255,255,200,180,100,60,40,30,20};
		int[] cpu_op;
		int[] cpu_ed;
		int[] net_op;
		int[] net_ed;
		/**
		 * Per-row indices into net_op/net_ed, staggered 9..1. Each advances one step per frame and
		 * sticks at the last index. net8 starts lowest, so it arrives last, and its arrival alone
		 * ends the slide.
		 */
		public int net0 = 9, net1 = 8, net2 = 7, net3 = 6, net4 = 5, net5 = 4, net6 = 3, net7 = 2, net8 = 1;
		public int msg_wifi_f = 0;
		public int msg_mobile_f = 0;

		/**
		 * Same staggered scheme for the CPU panel rows using cpu_op/cpu_ed.
		 */
		public int cpu0 = 9, cpu1 = 8, cpu2 = 7, cpu3 = 6, cpu4 = 5, cpu5 = 4, cpu6 = 3, cpu7 = 2, cpu8 = 1;

		public int stat_tm = 0;
		/**
		 * The previous /proc/stat counters. Usage is computed from the difference between two
		 * reads, never from one read alone.
		 */
		public long stat_user_old = 0;		// CPUユーザーモード
		public long stat_nice_old = 0;		// 低プライオリティのユーザーモード
		public long stat_sys_old = 0;		// カーネル(システム)モード
		public long stat_idle_old = 0;		// アイドル
		public long stat_all_old = 0;		// 全処理
		public long stat_user_now = 0;
		public long stat_nice_now = 0;
		public long stat_sys_now = 0;
		public long stat_idle_now = 0;
		public long stat_all_now = 0;
		public int cpu_tm = 0;
		public int cpu_tm2 = 0;
		public int net_tm = 0;
		public int net_tm2 = 0;

		/**
		 * A 16-sample history with index 0 as the newest sample.
		 */
		int[] stat_cpu = new int[16];
		public float stat_cpu_p = 0;
		int[] stat_user = new int[16];
		public float stat_user_p = 0;
		public float stat_user_p_old = 0;
		int[] stat_nice = new int[16];
		public float stat_nice_p = 0;
		int[] stat_idle = new int[16];
		int[] stat_sys = new int[16];
		public float stat_sys_p = 0;
		public float stat_sys_p_old = 0;

		/**
		 * Used fraction, 0..1, that scales the storage bar widths.
		 */
		float sd = 0;
		float memo = 0;

		public int font_flag = 1;			// fontタイプ
		public int s18 = 18;
		public int s22 = 22;
		public int s24 = 24;
		public int s50 = 50;
		public int s80 = 80;
		public int s100 = 100;
		
		/**
		 * Wi-Fi bar level 0..4. level_old is the smoothed value that drives the arc.
		 */
		public int level = 0;	// SignalStrength
		public float level_old = 0;


		// 三角ポリゴン
		public int[][] san_c;
		int[] san_c_kihon;
		// 三角ポリゴン用変数
		public float[][] san;
		int[] san_kihon;// 基本線
		// 充電中判断用
		private boolean batt_charg = true;
		/**
		 * Chooses the alternate background, gauge and overlay bitmaps.
		 */
		private boolean isChecked = false;

		String msg_Processor;
		String msg_BogoMIPS;
		String msg1;



		// 描画処理
		private void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				// A null canvas means the surface is not ready. The frame is skipped, but
				// rescheduling below still happens.
				c = holder.lockCanvas();
				if (c != null) {
					// Opaque clear, so nothing from the previous frame shows through gaps between
					// bitmaps.
					c.drawColor(0xff000000);// 塗りつぶし（画面初期化）
					if (isChecked) {
						c.drawBitmap(back_color, 0, ddy, null);		// 背景表示
					} else {
						c.drawBitmap(back1, 0, ddy, null);		// 背景表示
					}

					if (batt_charg) {
						if (batt_ani_ck) {// 充電アニメ
							Paint p20 = new Paint();
							p20.setStyle(Paint.Style.FILL);
							Path path = new Path();
							// x of the right edge of the battery fill, where the triangles burst
							// from. For example, x_batt=100, x2_batt=200 and battery=40 give 180.
							int xx = (int)(x_batt + x2_batt * battery / 100.0F);
							for (int i = 0;i < 10;i++) {
								p20.setARGB(0xff,san_c[i][0],san_c[i][1],san_c[i][2]);
								path.moveTo(san[i][0] * rsize_x + xx,(110 + san[i][1]) * rsize_y + ddy);
								path.lineTo(san[i][2] * rsize_x + xx,(110 + san[i][3]) * rsize_y + ddy);
								path.lineTo(san[i][4] * rsize_x + xx,(110 + san[i][5]) * rsize_y + ddy);
								path.close();
								c.drawPath(path,p20);
								// Each vertex shrinks by 1/14 toward the origin every frame. For
								// example, 70 becomes 65, then about 60.4.
								san[i][0] -= san[i][0] / 14;
								san[i][1] -= san[i][1] / 14;

								san[i][2] -= san[i][2] / 14;
								san[i][3] -= san[i][3] / 14;

								san[i][4] -= san[i][4] / 14;
								san[i][5] -= san[i][5] / 14;
								// 色変換
								san_c[i][0] += (255 - san_c[i][0]) / 20;
								if (san_c[i][0] > 255) san_c[i][0] = 255;
								san_c[i][1] += (255 - san_c[i][1]) / 20;
								if (san_c[i][1] > 255) san_c[i][1] = 255;
								san_c[i][2] += (255 - san_c[i][2]) / 20;
								if (san_c[i][2] > 255) san_c[i][2] = 255;
								// Only the first vertex is tested. Once it is within 5 units of
								// the origin, the whole triangle respawns.
								if (-5 < san[i][0] && san[i][0] < 5) {
									if (-5 < san[i][1] && san[i][1] < 5) {
										// A random angle of 0..359 degrees, converted to radians.
										double rad = (Math.random() * 359 / 180) * pai;
										// bb is a random scale of 0.5..1.0 applied to the base
										// triangle san_kihon.
										float bb = (float)((Math.random() * 5 + 5) / 10);
										san[i][0] = ((float)san_kihon[0] * (float)Math.cos(rad) - (float)san_kihon[1] * (float)Math.sin(rad)) * bb;// x
										san[i][1] = ((float)san_kihon[0] * (float)Math.sin(rad) + (float)san_kihon[1] * (float)Math.cos(rad)) * bb;// y
										san[i][2] = ((float)san_kihon[2] * (float)Math.cos(rad) - (float)san_kihon[3] * (float)Math.sin(rad)) * bb;// x
										san[i][3] = ((float)san_kihon[2] * (float)Math.sin(rad) + (float)san_kihon[3] * (float)Math.cos(rad)) * bb;// y
										san[i][4] = ((float)san_kihon[4] * (float)Math.cos(rad) - (float)san_kihon[5] * (float)Math.sin(rad)) * bb;// x
										san[i][5] = ((float)san_kihon[4] * (float)Math.sin(rad) + (float)san_kihon[5] * (float)Math.cos(rad)) * bb;// y
										// Smaller triangles start paler: the base colour is
										// blended toward 255 by (1 - bb).
										san_c[i][0] = san_c_kihon[0] + (int)(((255 - san_c_kihon[0]) * (1 - bb)));
										san_c[i][1] = san_c_kihon[1] + (int)(((255 - san_c_kihon[1]) * (1 - bb)));
										san_c[i][2] = san_c_kihon[2] + (int)(((255 - san_c_kihon[2]) * (1 - bb)));

									}
								}
							}
						}
					}
					// フォント設定
					switch (font_flag) {
						case 1:
							this.typeface = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/square-721-italic-bt.ttf");// from Assets
							font_flag = 10;
							paint11.setColor(Color.rgb(font_r, font_g, font_b));
							paint11.setTypeface(typeface);
							paint11.setAntiAlias(true);
							break;
						case 2:
							this.typeface = Typeface.createFromAsset(getBaseContext().getAssets(),"fonts/Digital-7 Mono.ttf");// from Assets
							font_flag = 20;
							paint11.setColor(Color.rgb(font_r, font_g, font_b));
							paint11.setTypeface(typeface);
							paint11.setAntiAlias(true);
							break;
					}

					Calendar calendar = GregorianCalendar.getInstance();
					final int year = calendar.get(Calendar.YEAR);
					final int month = calendar.get(Calendar.MONTH) + 1;
					final int day = calendar.get(Calendar.DATE);
					final int hour = calendar.get(Calendar.HOUR_OF_DAY);
					final int minute = calendar.get(Calendar.MINUTE);
					final int second = calendar.get(Calendar.SECOND);
					final int week = calendar.get(Calendar.DAY_OF_WEEK);

					// 24 h splits the hour directly. 12 h maps 13–23 to 1–11 while 0 stays 00 and
					// 12 stays 12. For example, 15 gives 03 and 11 gives 11.
					if (disp1224) {
						hour10 = hour / 10;
						hour1 = hour % 10;
					} else {
						hour10 = 0;
						hour1 = hour;
						if (hour > 12) {
							hour1 = hour - 12;
						}
						if (hour1 > 9) {
							hour10 = 1;
							hour1 = hour1 - 10;
						}
					}
					minute10 = minute / 10;
					minute1 = minute % 10;
					second10 = second / 10;
					second1 = second % 10;

					switch (week) {
						case Calendar.SUNDAY:		week1 = "SUNDAY";	break;
						case Calendar.MONDAY:		week1 = "MONDAY";	break;
						case Calendar.TUESDAY:		week1 = "TUESDAY";	break;
						case Calendar.WEDNESDAY:	week1 = "WEDNESDAY";	break;
						case Calendar.THURSDAY:		week1 = "THURSDAY";	break;
						case Calendar.FRIDAY:		week1 = "FRIDAY";	break;
						case Calendar.SATURDAY:		week1 = "SATURDAY";	break;
					}
					// Month is at most 12, so the tens digit is only 0 or 1.
					if (month > 9) {
						month10 = 1;
						month1 = month % 10;
					} else {
						month10 = 0;
						month1 = month;
					}
					if (day > 9) {
						day10 = day / 10;
						day1 = day % 10;
					} else {
						day10 = 0;
						day1 = day;
					}

					// Labels reset every frame. A type absent from the list shows the plain word,
					// and when several entries share a type the last one wins.
					msg_mobile = "MOBILE";
					msg_WiFi = "WiFi";
					ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo[] networkInfos = cm.getAllNetworkInfo();// 全ネットワークインターフェイスを取得
					for (NetworkInfo ni : networkInfos) {
						if (ni.getType() == ConnectivityManager.TYPE_WIFI) {// Wi-Fiを判定
							if (ni.isConnected()) {// 接続済みか判定
								msg_WiFi = "WiFi ON";
								msg_wifi_f = 1;
							} else {
								msg_WiFi = "WiFi OFF";
								msg_wifi_f = 0;
							}
						}
						if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {// Mobileを判定
							if (ni.isConnected()) {
								msg_mobile = "MOBILE ON";
								msg_mobile_f = 1;
							} else {
								msg_mobile = "MOBILE OFF";
								msg_mobile_f = 0;
							}
						}
					}
					// Wi-Fi details are refreshed only when net_tm is 0, i.e. once every 11
					// frames.
					if (net_tm == 0) {
						WifiManager manager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
						WifiInfo info = manager.getConnectionInfo();
						msg_ssid = "SSID :" + info.getSSID();
						msg_bssid = "BSSID :" + info.getBSSID();
						int ipAdr = info.getIpAddress();// IPアドレス取得
						// The address integer keeps the first octet in its lowest byte, so the
						// shifts run 0, 8, 16, 24.
						msg_ip = String.format("IP Address :%02d.%02d.%02d.%02d",(ipAdr>>0)&0xff,(ipAdr>>8)&0xff,(ipAdr>>16)&0xff,(ipAdr>>24)&0xff);
						msg_mac = String.format("MAC Address :%s",info.getMacAddress());// Macアドレス取得
						msg_link = String.format("Link Speed :%d Mbps",info.getLinkSpeed());// Wi-Fi接続で使用しているリンク速度を取得
						int rssi = info.getRssi();		// SSIDの電波強度を取得
						// Five levels give a result of 0..4, matching the "/4" in the text.
						level = WifiManager.calculateSignalLevel(rssi,4+1);
						msg_rssi = String.format("RSSI : %d / Level : %d/4",rssi,level);
					}
					if (++net_tm > 10) {
						net_tm = 0;
					}
					// Every 41 frames the arc restarts from zero and regrows toward the current
					// level.
					if (++net_tm2 > 40) {
						net_tm2 = 0;
						level_old = 0;		// 電波強度変化　0 → 新しい値
					}
					// 0: { < -111},:0   1:{-111 ～ -105},   2: {-104 ～ -97},   3: {-96 ～ -81},   4: { -80 ～ -1},5:{0}
					if (signal_strength < -111) {
						lv_h = 0;
					} else {
						if (signal_strength < -105) {
							lv_h = 4;
						} else {
							if (signal_strength < -97) {
								lv_h = 12;
							} else {
								if (signal_strength < -81) {
									lv_h = 23;
								} else {
									if (signal_strength < 0) {
										lv_h = 32;
									}
								}
							}
						}
					}

					Paint p7 = new Paint();
					p7.setStyle(Paint.Style.STROKE);
					p7.setAntiAlias(true);
					// Rings grow with lv_k. Once lv_k passes lv_h, each frame raises the alpha
					// offsets, so the drawn alpha (base minus offset) falls.
					if (lv_k > lv_h) {
						lv_a1 += 8;
						lv_a2 += 16;
						lv_a3 += 80;
					}
					// Clamps push the offsets past their bases, e.g. lv_a1 48 becomes 50 and 50 -
					// 50 gives alpha 0, so faded rings stay invisible until the reset.
					if (lv_a1 > 40) lv_a1 = 50;
					if (lv_a2 > 100) lv_a2 = 120;
					if (lv_a3 > 255) lv_a3 = 255;
					// With no signal, the rings are pinned at alphas 10, 20 and 0.
					if (lv_h == 0) {
						lv_a1 = 40;
						lv_a2 = 100;
						lv_a3 = 255;
					}
					p7.setStrokeWidth(4);
					p7.setColor(Color.argb(50 - lv_a1,p7r,p7g,p7b));
					// Three concentric ovals at lv_k, lv_k+3 and lv_k+6 times lv_dx/lv_dy. lv_k
					// cycles 0..38, then the fade resets.
					c.drawOval(new RectF(lv_x - lv_dx * lv_k,lv_y - lv_dy * lv_k,lv_x + lv_dx * lv_k,lv_y + lv_dy * lv_k),p7);
					p7.setStrokeWidth(4);
					p7.setColor(Color.argb(120 - lv_a2,p7r,p7g,p7b));
					c.drawOval(new RectF(lv_x - lv_dx * (lv_k + 3),lv_y - lv_dy * (lv_k + 3),lv_x + lv_dx * (lv_k + 3),lv_y + lv_dy * (lv_k + 3)),p7);
					p7.setStrokeWidth(8);
					p7.setColor(Color.argb(255 - lv_a3,p7r,p7g,p7b));
					c.drawOval(new RectF(lv_x - lv_dx * (lv_k + 6),lv_y - lv_dy * (lv_k + 6),lv_x + lv_dx * (lv_k + 6),lv_y + lv_dy * (lv_k + 6)),p7);
					lv_k++;
					if (lv_k > 38) {
						lv_k = 0;
						lv_a1 = 0;
						lv_a2 = 0;
						lv_a3 = 0;
					}

					// 円グラフ WiFi
					Paint p1 = new Paint();
					p1.setStyle(Paint.Style.STROKE);
					p1.setColor(Color.argb(0xff,p1r,p1g,p1b));
					p1.setStrokeWidth(4);
					p1.setAntiAlias(true);

					// Moves 1/10 of the gap per frame. From 0 toward 4 it goes 0.4, then 0.76.
					level_old = level_old + (float)(level - level_old) / 10;
					// 90° per level, so level 4 sweeps a full circle.
					int level_r = (int)(90.0F * level_old);

					c.drawArc(new RectF(66 * rsize_x,670 * rsize_y + ddy,166 * rsize_x,770 * rsize_y + ddy),0,level_r,true,p1);

					// Tick mark shown while either mobile or Wi-Fi is connected.
					if (msg_wifi_f == 1 || msg_mobile_f == 1) {
						Paint p4 = new Paint();
						p4.setStyle(Paint.Style.STROKE);
						p4.setColor(Color.argb(0xff,p4r,p4g,p4b));
						p4.setStrokeWidth(1);
						p4.setAntiAlias(true);
						c.drawArc(new RectF(16 * rsize_x,620 * rsize_y + ddy,216 * rsize_x,820 * rsize_y + ddy),140,10,true,p4);
					}

					// バッテリー
					Rect src6 = new Rect(0,0,batt.getWidth(),batt.getHeight());
					// バッテリ残量寸法 得る
					Rect dst6 = new Rect(x_batt,y_batt,(int)(x_batt + x2_batt * battery / 100.0F),y2_batt);
					test = (int)(x_batt + x2_batt * battery / 100.0F);
					test1 = x_batt;
					test2 = (int)x2_batt;

					Paint paint6 = new Paint();
					// Above 30% the normal bitmap is used, otherwise batt1.
					if (battery > 30) {
						c.drawBitmap(batt,src6,dst6,paint6);
					} else {
						c.drawBitmap(batt1,src6,dst6,paint6);// 黄色、赤色
					}

					Matrix matrix = new Matrix();
					matrix.postRotate(ht_rad);

					Paint p6 = new Paint();
					p6.setStyle(Paint.Style.STROKE);
					p6.setStrokeWidth(50);
					p6.setAntiAlias(true);
					p6.setColor(Color.argb(0xff,p6r,p6g,p6b));
					c.drawArc(new RectF(en3_x,en3_y,en4_x,en4_y),ht_rad,-10,false,p6);
					// A five-segment trail behind the head at ht_rad, each segment 20 darker per
					// channel and 110° long in total.
					p6.setColor(Color.argb(0xff,p6r - 20,p6g - 20,p6b - 20));
					c.drawArc(new RectF(en3_x,en3_y,en4_x,en4_y),ht_rad - 10,-15,false,p6);
					p6.setColor(Color.argb(0xff,p6r - 40,p6g - 40,p6b - 40));
					c.drawArc(new RectF(en3_x,en3_y,en4_x,en4_y),ht_rad - 25,-20,false,p6);
					p6.setColor(Color.argb(0xff,p6r - 60,p6g - 60,p6b - 60));
					c.drawArc(new RectF(en3_x,en3_y,en4_x,en4_y),ht_rad - 45,-25,false,p6);
					p6.setColor(Color.argb(0xff,p6r - 80,p6g - 80,p6b - 80));
					c.drawArc(new RectF(en3_x,en3_y,en4_x,en4_y),ht_rad - 70,-40,false,p6);

					p6.setStyle(Paint.Style.STROKE);
					p6.setStrokeWidth(4);
					p6.setAntiAlias(true);
					// The inner ring runs 180° out of phase with the outer one.
					int ht_rad1 = ht_rad + 180;
					p6.setColor(Color.argb(0xff,p6r,p6g,p6b));
					c.drawArc(new RectF(en1_x,en1_y,en2_x,en2_y),ht_rad1,-10,false,p6);
					p6.setColor(Color.argb(0xff,p6r - 20,p6g - 20,p6b - 20));
					c.drawArc(new RectF(en1_x,en1_y,en2_x,en2_y),ht_rad1 - 10,-15,false,p6);
					p6.setColor(Color.argb(0xff,p6r - 40,p6g - 40,p6b - 40));
					c.drawArc(new RectF(en1_x,en1_y,en2_x,en2_y),ht_rad1 - 25,-20,false,p6);
					p6.setColor(Color.argb(0xff,p6r - 60,p6g - 60,p6b - 60));
					c.drawArc(new RectF(en1_x,en1_y,en2_x,en2_y),ht_rad1 - 45,-25,false,p6);
					p6.setColor(Color.argb(0xff,p6r - 80,p6g - 80,p6b - 80));
					c.drawArc(new RectF(en1_x,en1_y,en2_x,en2_y),ht_rad1 - 70,-40,false,p6);

					if (isChecked) {
						c.drawBitmap(wa2m_back,wa2m_x,wa2m_y, null);
						c.drawBitmap(wa2m_color,wa2m_x,wa2m_y, null);
						c.drawBitmap(back_light,0,ddy, null);		// 背景表示

					} else {
						c.drawBitmap(wa2m,wa2m_x,wa2m_y, null);
					}

					ht_rad += 10;
					if (ht_rad > 359) {
						ht_rad = 0;
					}

					// mode 11:PULL 12:表示 13:PUSH 
					int x=0;
					int y=0;
					int zw=0;
					int zh=0;
					int alpha=255;
					// Only the low two digits select the phase, so queued values like 2113 play
					// their current phase.
					switch (mode % 100) {

						case 11:		// プル表示
							batt_timer = 0;		// バッテリーステータスタイマーlow
							// バックグランド表示
							Rect src61 = new Rect(0,0,batt_p.getWidth(),batt_p.getHeight());
							Rect dst61 = new Rect(x_batt_p,y_batt_p,x2_batt_p,y2_batt_p);
							Paint paint61 = new Paint();
							// 透明度処理
							if (batt_op_cn > batt_op.length - 1) batt_op_cn = 0;
							paint61.setAlpha(batt_op[batt_op_cn++]);
							c.drawBitmap(batt_p,src61,dst61,paint61);
							// 表示処理
							x = (int)(win1_op[win1_cn][0] * rsize_x);// indexは表で測る
							y = (int)(win1_op[win1_cn][1] * rsize_y) + ddy;
							zw = (int)(win1_op[win1_cn][2] * rsize_x);
							zh = (int)(win1_op[win1_cn][3] * rsize_y);
							alpha = win1_op[win1_cn][4];
							int w = win1.getWidth();
							int h = win1.getHeight();
							x = x - zw / 2;// 幅と高さの半分座標へ←変更
							y = y - zh / 2;

							Rect src = new Rect(0,0,w,h);
							Rect dst = new Rect(x,y,x + zw,y + zh);		// 座標変換 左上 + 拡大幅
							Paint paint = new Paint();
							paint.setAlpha(alpha);						// 透明度
							c.drawBitmap(win1,src,dst,paint);			// バッテリー背景表示

							win1_cn++;

							// After the last row the panel holds in mode 12. Any queued hundreds
							// value is replaced here.
							if (win1_cn > win1_op.length - 1) {
								win1_cn = win1_op.length - 1;			// シーン完
								mode = 12;
								batt_op_cn = 0;
							}
							break;
						case 12://	表示
							// 画面中央に留める
							win1_cn = win1_op.length - 1;				// 画像位置
							// 表示処理
							x = (int)(win1_op[win1_cn][0] * rsize_x);	// indexは表で測る
							y = (int)(win1_op[win1_cn][1] * rsize_y) + ddy;
							zw = (int)(win1_op[win1_cn][2] * rsize_x);
							zh = (int)(win1_op[win1_cn][3] * rsize_y);
							alpha = win1_op[win1_cn][4];
							w = win1.getWidth();
							h = win1.getHeight();
							x = x - zw / 2;								// 幅と高さの半分座標へ←変更
							y = y - zh / 2;

							src = new Rect(0,0,w,h);
							dst = new Rect(x,y,x + zw,y + zh);			// 座標変換 左上 + 拡大幅
							paint = new Paint();
							paint.setAlpha(alpha);						// 透明度
							c.drawBitmap(win1,src,dst,paint);			// 背景表示
							// ステータス表示
							int yyy = (int)(320 * rsize_y) + ddy;
							int yyy_d = (int)(28 * rsize_y);
							int xxx = (int)( 72 * rsize_x);
							paint11.setTextSize(s22);
							String msg_batt = "BATTERY Information";
							String msg_b_status = "status: " + b_status;
							String msg_b_health = "health: " + b_health;
							String msg_b_present = "present: " + b_present;
							String msg_b_level = "level: " + b_level;
							String msg_b_scale = "scale: " + b_scale;
							String msg_b_icon_small = "icon_small: " + b_icon_small;
							String msg_b_plugged = "plugged: " + b_plugged;
							String msg_b_voltage = "voltage: " + b_voltage + "mV";
							String msg_b_temperature;

							switch(temp) {
							case 0:	// ℃
								msg_b_temperature = "BATTERY-temperature: "+ b_temperature/10 + "." + b_temperature%10 + " °C" ;
								break;
							case 1:	// K
								// Kelvin in tenths. For example, 250 + 2731.5 = 2981.5, truncated
								// to 2981, which prints "298.1K".
								int kb_temperature = (int)(b_temperature + 2731.5);
								msg_b_temperature = "BATTERY-temperature: "+ kb_temperature/10 + "." + kb_temperature%10 + "K" ;
								break;
							case 2:	// °F
								// Fahrenheit in tenths. For example, 220 gives 396 + 320 = 716,
								// which prints "71.6 °F".
								int fb_temperature = (int) (1.8 * b_temperature + 320);//(22°C × 1.8) + 32 
								msg_b_temperature = "BATTERY-temperature: "+ fb_temperature/10 + "." + fb_temperature%10 + " °F" ;
								break;
							default:// ℃
								msg_b_temperature = "BATTERY-temperature: "+ b_temperature/10 + "." + b_temperature%10 + " °C" ;
								break;
							}							
							
							String msg_b_technology = "technology: " + b_technology;
							
							// One more line appears per frame. Line k shows once batt_timer > k +
							// 1.
							if (batt_timer > 1) c.drawText(msg_batt,xxx,yyy,paint11);
							if (batt_timer > 2) c.drawText(msg_b_status,xxx,yyy + yyy_d,paint11);
							if (batt_timer > 3) c.drawText(msg_b_health,xxx,yyy_d * 2 + yyy,paint11);
							if (batt_timer > 4) c.drawText(msg_b_present,xxx,yyy_d * 3 + yyy,paint11);
							if (batt_timer > 5) c.drawText(msg_b_level,xxx,yyy_d * 4 + yyy,paint11);
							if (batt_timer > 6) c.drawText(msg_b_scale,xxx,yyy_d * 5 + yyy,paint11);
							if (batt_timer > 7) c.drawText(msg_b_icon_small,xxx,yyy_d * 6 + yyy,paint11);
							if (batt_timer > 8) c.drawText(msg_b_plugged,xxx,yyy_d * 7 + yyy,paint11);
							if (batt_timer > 9) c.drawText(msg_b_voltage,xxx,yyy_d * 8 + yyy,paint11);
							if (batt_timer > 10) c.drawText(msg_b_temperature,xxx,yyy_d * 9 + yyy,paint11);
							if (batt_timer > 11) c.drawText(msg_b_technology,xxx,yyy_d * 10 + yyy,paint11);
							// Capped at 20 so the counter stays bounded while the panel is held.
							if (++batt_timer > 20) {
								batt_timer = 20;
							}
							break;
						case 13://	push表示
							batt_timer = 0;								// ステータスタイマーlow
							// バックグランド表示
							Rect src6b = new Rect(0,0,batt_p.getWidth(),batt_p.getHeight());
							Rect dst6b = new Rect(x_batt_p,y_batt_p,x2_batt_p,y2_batt_p);
							Paint paint6b = new Paint();
							// 透明度処理

							if (batt_op_cn > batt_op.length - 1) batt_op_cn = 0;
							paint6b.setAlpha(batt_op[batt_op_cn++]);
							c.drawBitmap(batt_p,src6b,dst6b,paint6b);	// バッテリー状態背景表示

							// 表示処理
							x = (int)(win1_op[win1_cn][0] * rsize_x);	// indexは表で測る
							y = (int)(win1_op[win1_cn][1] * rsize_y) + ddy;
							zw = (int)(win1_op[win1_cn][2] * rsize_x);
							zh = (int)(win1_op[win1_cn][3] * rsize_y);
							alpha = win1_op[win1_cn][4];
							w = win1.getWidth();
							h = win1.getHeight();
							x = x - zw / 2;								// 幅と高さの半分座標へ←変更
							y = y - zh / 2;

							src = new Rect(0,0,w,h);
							dst = new Rect(x,y,x + zw,y + zh);			// 座標変換 左上 + 拡大幅
							paint = new Paint();
							paint.setAlpha(alpha);						// 透明
							c.drawBitmap(win1,src,dst,paint);			// バッテリー背景表示
							// Plays the rows backward. Below row 0 the queued mode takes over:
							// 2113 gives 21 and plain 13 gives 0.
							win1_cn--;
							if (win1_cn < 0) {
								win1_cn = 0;								// シーン完
								mode = mode / 100;
								batt_op_cn = 0;								// 透明度index
							}
							break;
						case 21:
							yyy = (int)(320 * rsize_y) + ddy;
							yyy_d = (int)(28 * rsize_y);
							// Kept unscaled here because the slide offset is added first and the
							// sum is then scaled.
							xxx = 72;
							paint11.setTextSize(s22);
							c.drawText(msg_NetworkInfo,(int)((xxx + net_op[net0]) * rsize_x),yyy,paint11);
							c.drawText(msg_mobile,(int)((xxx + net_op[net1]) * rsize_x),yyy_d * 2 + yyy,paint11);
							c.drawText(msg_WiFi,(int)((xxx + net_op[net2]) * rsize_x),yyy_d * 3 + yyy,paint11);
							c.drawText(msg_ssid,(int)((xxx + net_op[net3]) * rsize_x),yyy_d * 4 + yyy,paint11);
							c.drawText(msg_bssid,(int)((xxx + net_op[net4]) * rsize_x),yyy_d * 5 + yyy,paint11);
							c.drawText(msg_ip,(int)((xxx + net_op[net5]) * rsize_x),yyy_d * 6 + yyy,paint11);
							c.drawText(msg_mac,(int)((xxx + net_op[net6]) * rsize_x),yyy_d * 7 + yyy,paint11);
							c.drawText(msg_link,(int)((xxx + net_op[net7]) * rsize_x),yyy_d * 8 + yyy,paint11);
							c.drawText(msg_rssi,(int)((xxx + net_op[net8]) * rsize_x),yyy_d * 9 + yyy,paint11);
							if (++net0 > net_op.length - 1) net0--;
							if (++net1 > net_op.length - 1) net1--;
							if (++net2 > net_op.length - 1) net2--;
							if (++net3 > net_op.length - 1) net3--;
							if (++net4 > net_op.length - 1) net4--;
							if (++net5 > net_op.length - 1) net5--;
							if (++net6 > net_op.length - 1) net6--;
							if (++net7 > net_op.length - 1) net7--;
							if (++net8 > net_op.length - 1) {
								net8--;
								mode = 22;
								sig_timer = 0;
							}
							break;
						case 22:
							// Restores the staggered start indices so the exit phase 23 begins
							// from the same offsets.
							net0 = 9;net1 = 8;net2 = 7;net3 = 6;net4 = 5;net5 = 4;net6 = 3;net7 = 2;net8 = 1;
							yyy = (int)(320 * rsize_y) + ddy;
							yyy_d = (int)(28 * rsize_y);
							xxx = (int)( 72 * rsize_x);
							paint11.setTextSize(s22);
							c.drawText(msg_NetworkInfo,xxx,yyy,paint11);
							c.drawText(msg_mobile,xxx,yyy_d * 2 + yyy,paint11);
							c.drawText(msg_WiFi,xxx,yyy_d * 3 + yyy,paint11);
							c.drawText(msg_ssid,xxx,yyy_d * 4 + yyy,paint11);
							c.drawText(msg_bssid,xxx,yyy_d * 5 + yyy,paint11);
							c.drawText(msg_ip,xxx,yyy_d * 6 + yyy,paint11);
							c.drawText(msg_mac,xxx,yyy_d * 7 + yyy,paint11);
							c.drawText(msg_link,xxx,yyy_d * 8 + yyy,paint11);
							c.drawText(msg_rssi,xxx,yyy_d * 9 + yyy,paint11);
							break;
						case 23:
							yyy = (int)(320 * rsize_y) + ddy;
							yyy_d = (int)(28 * rsize_y);
							xxx = 72;
							paint11.setTextSize(s22);
							c.drawText(msg_NetworkInfo,(int)((xxx - net_ed[net0]) * rsize_x),yyy,paint11);
							c.drawText(msg_mobile,(int)((xxx - net_ed[net1]) * rsize_x),yyy_d * 2 + yyy,paint11);
							c.drawText(msg_WiFi,(int)((xxx - net_ed[net2]) * rsize_x),yyy_d * 3 + yyy,paint11);
							c.drawText(msg_ssid,(int)((xxx - net_ed[net3]) * rsize_x),yyy_d * 4 + yyy,paint11);
							c.drawText(msg_bssid,(int)((xxx - net_ed[net4]) * rsize_x),yyy_d * 5 + yyy,paint11);
							c.drawText(msg_ip,(int)((xxx - net_ed[net5]) * rsize_x),yyy_d * 6 + yyy,paint11);
							c.drawText(msg_mac,(int)((xxx - net_ed[net6]) * rsize_x),yyy_d * 7 + yyy,paint11);
							c.drawText(msg_link,(int)((xxx - net_ed[net7]) * rsize_x),yyy_d * 8 + yyy,paint11);
							c.drawText(msg_rssi,(int)((xxx - net_ed[net8]) * rsize_x),yyy_d * 9 + yyy,paint11);
							if (++net0 > net_ed.length - 1) net0--;
							if (++net1 > net_ed.length - 1) net1--;
							if (++net2 > net_ed.length - 1) net2--;
							if (++net3 > net_ed.length - 1) net3--;
							if (++net4 > net_ed.length - 1) net4--;
							if (++net5 > net_ed.length - 1) net5--;
							if (++net6 > net_ed.length - 1) net6--;
							if (++net7 > net_ed.length - 1) net7--;
							if (++net8 > net_ed.length - 1) {
								net8--;
								// 3123 continues to 31, while plain 23 returns to 0.
								mode = mode / 100;
								sig_timer = 0;
								net0 = 9;net1 = 8;net2 = 7;net3 = 6;net4 = 5;net5 = 4;net6 = 3;net7 = 2;net8 = 1;
							}
							break;
						case 31:
							yyy = (int)(310 * rsize_y) + ddy;
							yyy_d = (int)(28 * rsize_y);
							xxx = 72;
							paint11.setTextSize(s22);
							// /proc/cpuinfo is read every frame in this phase. Any failure is
							// swallowed and the previous messages are kept.
							try {
								BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
								while (true) {
									final String line = reader.readLine();
									if (line == null) {
										break;
									}
									// Splits at spaces, then the first token at tabs. "BogoMIPS\t:
									// 38.40" gives words[0]="BogoMIPS" and toks[1]="38.40", which
									// is the first word only.
									final String toks[] = line.split(" ");
									final String words[] = toks[0].split("\t");
									if (words[0].equals("Processor")) {
										msg_Processor = "Processor :" + toks[1];
									}
									if (words[0].equals("BogoMIPS")) {
										msg_BogoMIPS = "BogoMIPS :" + toks[1];
									}
								}
								reader.close();
							} catch (final Throwable e) {
							}

							float sd_all_ck = 0;
							float sd_free_ck = 0;
							// Storage is measured only while cpu_tm2 is 0, and phases 32 and 33
							// set it back to 0.
							if (cpu_tm2 == 0) {
								String status = Environment.getExternalStorageState();
								if (status.equals(Environment.MEDIA_MOUNTED)) {
									// The first variable that is set wins. The primary external
									// directory is the last fallback.
									String SdPath = System.getenv("EXTERNAL_ALT_STORAGE");
									if (SdPath == null) SdPath = System.getenv("EXTERNAL_STORAGE2");
									if (SdPath == null) SdPath = System.getenv("EXTERNAL_STORAGE");
									if (SdPath == null) SdPath = System.getenv("EXTERNAL_SD_STORAGE");
									if (SdPath == null) SdPath = System.getenv("EXTERNAL_USB_STORAGE");
									if (SdPath == null) SdPath = System.getenv("INTERNAL_STORAGE");
									if (SdPath == null) SdPath = System.getenv("EXTERNAL_STORAGE_ALL");
									if (SdPath == null) SdPath = System.getenv("SECOND_VOLUME_STORAGE");
									if (SdPath == null) SdPath = System.getenv("THIRD_VOLUME_STORAGE");
									if (SdPath == null) SdPath = System.getenv("SECONDARY_STORAGE");
									if (SdPath == null) SdPath = System.getenv("EXTERNAL_REMOVABLE_SDCARD");
									if (SdPath == null) SdPath = Environment.getExternalStorageDirectory().getPath();
									// An "ext_sd" folder inside the chosen path is preferred when
									// it exists.
									File EmSdPath = new File(SdPath + "/ext_sd");
									if (EmSdPath.exists()) SdPath = SdPath + "/ext_sd";
									if (SdPath != null) {
										StatFs fs = new StatFs(SdPath);
										long blockSize = fs.getBlockSize();
										long bkCount = fs.getBlockCount();
										long avaBlocks = fs.getAvailableBlocks();
										// Bytes to MiB with long division, so fractions are
										// dropped. 4096 × 3,000,000 bytes gives 11718.
										float sd_all = blockSize * bkCount / 1024 / 1024;
										float sd_free = blockSize * avaBlocks / 1024 / 1024;
										sd_all_ck = sd_all;
										sd_free_ck = sd_free;
										sd = 1 - sd_free / sd_all;
										// Above 100 MiB the size is shown in GB. 11718 / 1024
										// shows as 11.44 GB.
										if (sd_all > 100) {
											sd_all = (float)sd_all / 1024;
											msg_sd_all = String.format("SD card Total:%.2f GB",sd_all);
										} else msg_sd_all = String.format("SD card Total:%.2f MB",sd_all);

										if (sd_free > 100) {
											sd_free = sd_free / 1024;
											msg_sd_free = String.format("  free:%.2f GB",sd_free);
										} else msg_sd_free = String.format("  free:%.2f MB",sd_free);

									} else {
										msg_sd_all = "SD card ";
										msg_sd_free = "Removed";
										sd = 0;
									}
								} else {
									msg_sd_all = "SD card ";
									msg_sd_free = "Removed";
									sd = 0;
								}

								File MemPath = Environment.getExternalStorageDirectory();
								StatFs fs = new StatFs(MemPath.getPath());
								long blockSize = (long)fs.getBlockSize();
								long bkCount = (long)fs.getBlockCount();
								long availableBlockSize = (long)fs.getAvailableBlocks();
								float memo_all = blockSize * bkCount / 1024 / 1024;
								float memo_free = blockSize * availableBlockSize / 1024 / 1024;
								float memo_all_ck = memo_all;
								float memo_free_ck = memo_free;
								memo = 1 - memo_free / memo_all;
								if (memo_all > 100) {
									memo_all = (float)memo_all / 1024;
									msg_memo_all = String.format("USB storage Total:%.2f GB",memo_all);
								} else msg_memo_all = String.format("USB storage Total:%.2f MB",memo_all);

								if (memo_free > 100) {
									memo_free = memo_free / 1024;
									msg_memo_free = String.format("  free:%.2f GB",memo_free);
								} else msg_memo_free = String.format("  free:%.2f MB",memo_free);

								// Identical totals and free space are taken as the same volume, so
								// the SD card is reported as removed.
								if (sd_all_ck == memo_all_ck && sd_free_ck == memo_free_ck) {
									msg_sd_all = "SD card ";
									msg_sd_free = "Removed";
									sd = 0;
								}

								msg_sd = msg_sd_all + msg_sd_free;
								msg_memo = msg_memo_all + msg_memo_free;

							}
							paint11.setTextSize(s18);
							c.drawText(msg_memo,(int)((xxx + cpu_op[cpu0]) * rsize_x),yyy,paint11);
							c.drawText(msg_sd,(int)((xxx + cpu_op[cpu1]) * rsize_x),yyy_d * 2 + yyy,paint11);
							paint11.setTextSize(s22);
							c.drawText(msg_Processor,(int)((xxx + cpu_op[cpu2]) * rsize_x),yyy_d * 4 + yyy,paint11);
							int x1 = 72;
							int y1 = (int)(324 * rsize_y) + ddy;
							x1 = x1 + cpu_op[cpu3];	// 横幅を変化 memo_all
							Rect src10 = new Rect(0,0,bar1s.getWidth(),bar1s.getHeight());
							Rect dst10 = new Rect(x1,y1,(int)(x1 + bar1s.getWidth() * rsize_x),(int)(y1 + bar1s.getHeight() * rsize_y));
							Paint paint10 = new Paint();
							c.drawBitmap(bar1s,src10,dst10,paint10);		// 縮小バーを表示

							int y3 = (int)(380 * rsize_y) + ddy;
							Rect dst101 = new Rect(x1,y3,(int)(x1 + bar1s.getWidth() * rsize_x),(int)(y3 + bar1s.getHeight() * rsize_y));
							c.drawBitmap(bar1s,src10,dst101,paint10);		// 縮小バーを表示

							// The offset is added a second time, so the SD icon slides twice as
							// far as the bars.
							x1 = x1 + cpu_op[cpu3];	// 横幅を変化 memo_all
							y1 = (int)(430 * rsize_y) + ddy;
							Rect src7 = new Rect(0,0,cpu_sd.getWidth(),cpu_sd.getHeight());
							Rect dst7 = new Rect(x1,y1,(int)(x1 + cpu_sd.getWidth() * rsize_x),(int)(y1 + cpu_sd.getHeight() * rsize_y));
							Paint paint7 = new Paint();
							c.drawBitmap(cpu_sd,src7,dst7,paint7);			// SDカードを表示
							if (++cpu0 > cpu_op.length - 1) cpu0--;
							if (++cpu1 > cpu_op.length - 1) cpu1--;
							if (++cpu2 > cpu_op.length - 1) cpu2--;
							// cpu3 starts lowest of the four rows used here, so its arrival ends
							// the slide and restores the font colour.
							if (++cpu3 > cpu_op.length - 1) {
								cpu3--;
								mode = 32;
								sig_timer = 0;
								paint11.setColor(Color.rgb(font_r, font_g, font_b));
							}
							break;
						case 32:
							// Restores the start indices for exit phase 33 and re-enables the
							// storage refresh.
							cpu0 = 9;cpu1 = 8;cpu2 = 7;cpu3 = 6;cpu4 = 5;cpu5 = 4;cpu6 = 3;cpu7 = 2;cpu8 = 1;cpu_tm2 = 0;
							yyy = (int)(310 * rsize_y) + ddy;
							yyy_d = (int)(28 * rsize_y);
							xxx = (int)( 72 * rsize_x);
							// CPU load is sampled when stat_tm is 0, once every 11 frames.
							if (stat_tm == 0) {
								try {
									BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
									while (true) {
										final String line = reader.readLine();
										if (line == null) {
											break;
										}
										final String toks[] = line.split(" ");
										final String words[] = toks[0].split("\t");
										if (words[0].equals("BogoMIPS")) {
											msg_BogoMIPS = "BogoMIPS :" + toks[1];
										}
									}
									reader.close();
								} catch (final Throwable e) {
								}

								try {
									RandomAccessFile reader = new RandomAccessFile("/proc/stat","r");
									String load = reader.readLine();
									reader.close();
									// The line starts "cpu" followed by two spaces, so toks[1] is
									// empty. User, nice, system and idle are therefore tokens 2–5.
									String []toks = load.split(" ");
									stat_idle_now = Long.parseLong(toks[5]);
									stat_user_now = Long.parseLong(toks[2]);
									stat_nice_now = Long.parseLong(toks[3]);
									stat_sys_now = Long.parseLong(toks[4]);
									// Busy time excludes idle: user + nice + system + iowait + irq
									// + softirq.
									stat_all_now = stat_user_now + stat_nice_now + stat_sys_now + Long.parseLong(toks[6]) + Long.parseLong(toks[7]) + Long.parseLong(toks[8]);
									// Total jiffies since the last sample. A busy delta of 30 over
									// an idle delta of 70 gives 30%.
									long all_cpu = (stat_all_now + stat_idle_now) - (stat_all_old + stat_idle_old);
									// The old percentages are kept so the pie arcs can ease toward
									// the new values.
									stat_sys_p_old = stat_sys_p;
									stat_user_p_old = stat_user_p;

									stat_cpu_p = ((stat_all_now - stat_all_old) * 100) / all_cpu;
									stat_sys_p = ((stat_sys_now - stat_sys_old) * 100) / all_cpu;
									stat_user_p = ((stat_user_now - stat_user_old) * 100) / all_cpu;
									stat_nice_p = ((stat_nice_now - stat_nice_old) * 100) / all_cpu;
									msg1 = String.format("stat_all_now :%d ",stat_all_now);
									msg2 = String.format("%d%% ",(int)stat_cpu_p);
									msg4 = String.format("system :%1$2d%% ",(int)stat_sys_p);
									msg5 = String.format("user     :%1$2d%% ",(int)stat_user_p);
									msg6 = String.format("stat_nice_p :%.2f ",stat_nice_p);
									// Shifts the history one place older, dropping the oldest
									// entry at index 15.
									for (int i = stat_cpu.length - 1;i > 0;i--) {
										stat_cpu[i] = stat_cpu[i - 1];
										stat_user[i] = stat_user[i - 1];
										stat_nice[i] = stat_nice[i - 1];
										stat_idle[i] = stat_idle[i - 1];
										stat_sys[i] = stat_sys[i - 1];
									}
									stat_cpu[0] = (int)stat_cpu_p;
									// These histories store raw counters, unlike stat_cpu, which
									// stores percent.
									stat_user[0] = (int)stat_user_now;
									stat_nice[0] = (int)stat_nice_now;
									stat_idle[0] = (int)stat_idle_now;
									stat_sys[0] = (int)stat_sys_now;

									// The current sample becomes the baseline for the next
									// difference.
									stat_all_old = stat_all_now;
									stat_idle_old = stat_idle_now;
									stat_sys_old = stat_sys_now;
									stat_user_old = stat_user_now;
									stat_nice_old = stat_nice_now;
								} catch (final Throwable e) {
								}

							}
							if (++stat_tm > 10) stat_tm = 0;
							paint11.setTextSize(s22);// テキストサイズを戻す
							c.drawText(msg_Processor,xxx,yyy_d * 4 + yyy,paint11);

							Paint p5 = new Paint();
							p5.setColor(Color.argb(100,p5r,p5g,p5b));
							c.drawRect(x_gura,y_gura,(int)(94 * rsize_x),(int)(549 * rsize_y) + ddy,p5);
							c.drawRect((int)(120 * rsize_x),y_gura,(int)(311 * rsize_x),(int)(549 * rsize_y) + ddy,p5);

							// 図表
							c.drawText(msg2,x_gura,y_gura + (int)(150 * rsize_y),paint11);
							Paint p3 = new Paint();
							// 100% is 120 layout units tall from the baseline at 550. For example,
							// 45% gives 54.
							int dddy = (int)(120 * stat_cpu_p / 100);
							p3.setColor(Color.argb(255,p3r,p3g,p3b));
							c.drawRect(x_gura,(int)((550 - dddy) * rsize_y) + ddy,(int)(94 * rsize_x),(int)(549 * rsize_y) + ddy,p3);
							p3.setColor(Color.argb(255,p3r,p3g,p3b));
							for (int i = stat_cpu.length - 1;i > -1;i--) {
								// Bars are 12 units wide with the newest at x=300, moving left.
								// Index 15 lands at 120.
								int x2 = (int)((300 - i * 12) * rsize_x);
								dddy = (stat_cpu[i] * 120) / 100;
								c.drawRect(x2,(int)((550 - dddy) * rsize_y) + ddy,(int)(x2 + 12 * rsize_x),(int)(549 * rsize_y) + ddy,p3);

							}

							Rect src71 = new Rect(0,0,gurafu2.getWidth(),gurafu2.getHeight());			// 背景画像 gurafu2
							Rect dst71 = new Rect(x_gura,y_gura,x2_gura,y2_gura);						// 座標変換
							Paint paint71 = new Paint();
							paint71.setAntiAlias(true);
							c.drawBitmap(gurafu2,src71,dst71,paint71);										// 背景表示
							Rect src72 = new Rect(0,0,en_s.getWidth(),en_s.getHeight());				// 背景画像 en_s
							Rect dst72 = new Rect(x_en_s,y_en_s,x2_en_s,y2_en_s);
							c.drawBitmap(en_s,src72,dst72,paint71);										// 背景表示

							// システム表示
							p1.setColor(Color.argb(255,p1r,p1g,p1b));
							p1.setStrokeWidth(2);
							p1.setAntiAlias(true);
							p1.setStyle(Paint.Style.STROKE);// 塗りなし
							RectF rect1 = new RectF(320 * rsize_x,432 * rsize_y + ddy,430 * rsize_x,542 * rsize_y + ddy);
							c.drawOval(rect1,p1);
							RectF rect2 = new RectF(346 * rsize_x,458 * rsize_y + ddy,404 * rsize_x,516 * rsize_y + ddy);
							c.drawOval(rect2,p1);

							// 円グラフ
							p1.setStyle(Paint.Style.STROKE);
							p1.setColor(Color.argb(0xff,p1r,p1g,p1b));
							p1.setStrokeWidth(3);
							p1.setAntiAlias(true);
							// 表示値を少しずつ実測値に近づける
							stat_sys_p_old = stat_sys_p_old + (float)(stat_sys_p - stat_sys_p_old) / 10;
							stat_user_p_old = stat_user_p_old + (float)(stat_user_p - stat_user_p_old) / 10;
							// Percent to degrees: 25% gives 90°. The user arc starts where the
							// system arc ends.
							int sys_r = (int)(360 * (float)stat_sys_p_old / 100);
							int user_r = (int)(360 * (float)stat_user_p_old / 100);
							c.drawArc(new RectF(331 * rsize_x,443 * rsize_y + ddy,419 * rsize_x,531 * rsize_y + ddy),0,sys_r,true,p1);
							c.drawArc(new RectF(336 * rsize_x,448 * rsize_y + ddy,414 * rsize_x,526 * rsize_y + ddy),sys_r,user_r,true,p1);
							Paint p2 = new Paint();
							p2.setColor(Color.argb(0xff,p2r,p2g,p2b));
							p2.setStyle(Paint.Style.FILL);// 塗りあり
							RectF rect11 = new RectF(347* rsize_x,459* rsize_y + ddy,403 * rsize_x,515 * rsize_y + ddy);
							c.drawOval(rect11,p2);
							paint11.setTextSize(s18);
							c.drawText(msg4,(int)(320 * rsize_x),(int)(570 * rsize_y) + ddy,paint11);
							c.drawText(msg5,(int)(320 * rsize_x),(int)(592 * rsize_y) + ddy,paint11);
							msg6 = String.format("cpu");
							c.drawText(msg6,(int)(357 * rsize_x),(int)(480 * rsize_y) + ddy,paint11);
							msg6 = String.format("usage");
							c.drawText(msg6,(int)(351 * rsize_x),(int)(498 * rsize_y) + ddy,paint11);

							c.drawText(msg_memo,xxx,yyy,paint11);
							c.drawText(msg_sd,xxx,yyy_d * 2 + yyy,paint11);
							paint11.setTextSize(s22);// テキストサイズを戻す
							paint11.setColor(Color.rgb(font_r, font_g, font_b));

							// 通常バー
							Rect src7b = new Rect(0,0,bar1.getWidth(),bar1.getHeight());
							Rect dst7b = new Rect(x_bar12,y_bar1_memo,(int)(x_bar12 + bar1.getWidth() * rsize_x),(int)(y_bar1_memo + bar1.getHeight() * rsize_y));

							c.drawBitmap(bar1,src7b,dst7b,paint71);		// 通常バーを表示

							Rect src8 = new Rect(0,0,bar2.getWidth(),bar2.getHeight());
							// Width is scaled by the used fraction memo.
							Rect dst8 = new Rect(x_bar12,y_bar2_memo,(int)(x_bar12 + bar2.getWidth() * memo * rsize_x),(int)(y_bar2_memo + bar2.getHeight() * rsize_y));
							Paint paint8 = new Paint();
							c.drawBitmap(bar2,src8,dst8,paint8);		// 短い棒を表示

							Rect dst7ba = new Rect(x_bar12,y_bar1_sd,(int)(x_bar12 + bar1.getWidth() * rsize_x),(int)(y_bar1_sd + bar1.getHeight() * rsize_y));
							c.drawBitmap(bar1,src7b,dst7ba,paint71);		// 通常バーを表示

							Rect dst8a = new Rect(x_bar12,y_bar2_sd,(int)(x_bar12 + bar2.getWidth() * sd * rsize_x),(int)(y_bar2_sd + bar2.getHeight() * rsize_y));
							c.drawBitmap(bar2,src8,dst8a,paint8);		// 短い棒を表示

							break;
						case 33:
							cpu_tm2 = 0;
							yyy = (int)(320 * rsize_y) + ddy;
							yyy_d = (int)(28 * rsize_y);
							xxx = 72;
							c.drawText(msg_CPUInfo,(int)((xxx - cpu_ed[cpu0]) * rsize_x),yyy,paint11);
							c.drawText(msg_Processor,(int)((xxx - cpu_ed[cpu0]) * rsize_x),yyy_d * 2 + yyy,paint11);
							c.drawText(msg_BogoMIPS,(int)((xxx - cpu_ed[cpu0]) * rsize_x),yyy_d * 3 + yyy,paint11);

							x1 = 72;
							x1 = x1 - cpu_ed[cpu0];	// 横幅を変化 memo_all
							y1 = (int)(430 * rsize_y) + ddy;

							src7 = new Rect(0,0,cpu_sd.getWidth(),cpu_sd.getHeight());
							dst7 = new Rect(x1,y1,(int)(x1 + cpu_sd.getWidth() * rsize_x),(int)(y1 + cpu_sd.getHeight() * rsize_y));

							paint7 = new Paint();
							c.drawBitmap(cpu_sd,src7,dst7,paint7);			// SDカードを表示
							// Exit driven by cpu0 alone. 1133 continues to 11 and plain 33 returns
							// to 0.
							if (++cpu0 > cpu_ed.length - 1) {
								cpu0--;
								mode = mode / 100;
								sig_timer = 0;
								cpu_tm = 0;
								cpu0 = 9;cpu1 = 8;cpu2 = 7;cpu3 = 6;cpu4 = 5;cpu5 = 4;cpu6 = 3;cpu7 = 2;cpu8 = 1;
							}

							break;
					}

					// ステータス表示
					String msg1 = "" + hour10 + hour1 + ":" + minute10 + minute1;
					String msg1_s = " :" + second10 + second1;				// 秒表示小さく
					String msg2_d = year + "/" + month10 + month1 + "/" + day10 + day1 + "  " + week1;
					String msg3_d = "" + day10 + day1 + "/" + month10 + month1 + "/" + year + "  " + week1;
					String msg4_d = "" + month10 + month1 + "/" + day10 + day1 + "/" + year + "  " + week1;
					String msg_battery = "BATTERY: " + battery + "%  " + b_plugged + " " + b_status;
					String msg_signal_strength = "signal";// デフォルト signal strength表示
					String msg_signal_strength2 = signal_strength + "dBm";
					paint11.setTextSize(s80);
					if (font_flag == 20) {
						paint11.setTextSize(s100);
					}
					c.drawText(msg1,(int)(70 * rsize_x),(int)(230 * rsize_y) + ddy,paint11);
					// Must be measured at the large size, before shrinking, so the seconds start
					// right after "hh:mm".
					int testWidth = (int) paint11.measureText(msg1);
					paint11.setTextSize(s50);
					c.drawText(msg1_s,(int)(70 * rsize_x) + testWidth,(int)(230 * rsize_y) + ddy,paint11);
					paint11.setTextSize(s24);
					if (yymmdd == 0) c.drawText(msg2_d,(int)(72 * rsize_x),(int)(266 * rsize_y) + ddy,paint11);
					if (yymmdd == 1) c.drawText(msg3_d,(int)(72 * rsize_x),(int)(266 * rsize_y) + ddy,paint11);
					if (yymmdd == 2) c.drawText(msg4_d,(int)(72 * rsize_x),(int)(266 * rsize_y) + ddy,paint11);
					int xxx = (int)( 72 * rsize_x);
					paint11.setTextSize(s22);
					c.drawText(msg_battery,xxx,(int)(90 * rsize_y) + ddy,paint11);

					paint11.setTextSize(s22);// テキストサイズを戻す
					c.drawText(msg_signal_strength,(int)(180 * rsize_x),(int)(640 * rsize_y) + ddy,paint11);
					c.drawText(msg_signal_strength2,(int)(180 * rsize_x),(int)(670 * rsize_y) + ddy,paint11);
					c.drawText(msg_mobile,(int)(180 * rsize_x),(int)(700 * rsize_y) + ddy,paint11);
					c.drawText(msg_WiFi,(int)(180 * rsize_x),(int)(730 * rsize_y) + ddy,paint11);

					// 自動切り替え
					if (auto) {
						// Every auto_timer_lm + 1 frames the cycle advances. The exit steps carry
						// the next entry in their hundreds digits.
						if (++auto_timer > auto_timer_lm) {
							auto_timer = 0;
							switch (mode) {
								case 0:		 mode = 11;	break;
								case 11:	 mode = 12;	break;
								case 12:	 mode = 2113;	break;
								case 13:	 mode = 21;	break;
								case 21: mode = 22;	break;
								case 22: mode = 3123;break;
								case 23: mode = 31;	break;
								case 31: mode = 32;	break;
								case 32: mode = 1133;break;
								case 33: mode = 11;	break;
								default: mode = 0;	break;
							}
						}
					}

					// The overlay fades by 18 alpha per frame while above 20. For example, 200
					// gives 182, then 164.
					if (ul_timer > 20) {
						ul_timer -= 18;
						Rect src7b = new Rect(0,0,ul.getWidth(),ul.getHeight());
						Rect dst7b = new Rect(x_ul,y_ul,x2_ul,y2_ul);
						Paint paint7b = new Paint();
						paint7b.setAlpha(ul_timer);
						c.drawBitmap(ul,src7b,dst7b,paint7b);
					}

					// In auto mode, once faded, the overlay stays at a fixed alpha of 80.
					if (auto) {
						if (ul_timer < 20) {
							Rect src7c = new Rect(0,0,ul.getWidth(),ul.getHeight());
							Rect dst7c = new Rect(x_ul,y_ul,x2_ul,y2_ul);
							Paint paint7c = new Paint();
							paint7c.setAlpha(80);
							c.drawBitmap(ul,src7c,dst7c,paint7c);
						}
					}

				}
			} finally {
				// In finally so a throw while drawing still releases the canvas. Unlocking is
				// skipped when locking failed.
				if (c != null) holder.unlockCanvasAndPost(c);
			}
			// Clears any pending frame first so direct calls do not start a second 20 ms chain.
			mHandler.removeCallbacks(drawRunnable);
			if (visible) {
				mHandler.postDelayed(drawRunnable,20);
			}
		}

	}
}
