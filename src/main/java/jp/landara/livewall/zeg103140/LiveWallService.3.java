package jp.landara.livewall.zeg103140;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

public class LiveWallService extends WallpaperService {

	/**
	 * Engine that loads and recolors the wallpaper images and lays them out for the current
	 * surface size.
	 */
	public class LiveEngine extends Engine
			implements SharedPreferences.OnSharedPreferenceChangeListener {
		private boolean isChecked = false;
		//テーマ色設定
		public int red=0;
		public int green=0;
		public int blue=0;
		//テーマ色設定終わり
		//背景色設定
		public int bg_color_r=0;
		public int bg_color_g=0;
		public int bg_color_b=0;
		//背景色設定終わり
		int san_c_kihon[];
		//コネクト表示や画面切り替え
		private int ddy=0;
		public int screen_f=0;
		//画像データ総入れ
		private Bitmap back1;
		private Bitmap wa2m;
		private Bitmap back_color;
		private Bitmap back_light;
		private Bitmap wa2m_back;
		private Bitmap wa2m_color;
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
		//テキストサイズ設定
		public int s18 = 18;
		public int s22 = 22;
		public int s24 = 24;
		public int s50 = 50;
		public int s80 = 80;
		public int s100= 100;
		//フォントカラー
		public int font_r = 168;
		public int font_g = 213;
		public int font_b = 241;
		//████パンドラ配色████
		//水色中心カラー
		public int p1r = 141; //水色上部
		public int p1g = 187;
		public int p1b = 215;
		public int p2r = 8; //水色下部
		public int p2g = 24;
		public int p2b = 33;
		//薄黄色中心カラー
		public int p3r = 141; //薄黄色上部
		public int p3g = 187;
		public int p3b = 215;
		public int p4r = 240; //白っぽい薄黄色上部
		public int p4g = 240;
		public int p4b = 255;
		public int p5r = 33; //青っぽい薄黄色下部
		public int p5g = 77;
		public int p5b = 99;
		public int p6r = 205; //薄黄色上部
		public int p6g = 223;
		public int p6b = 232;
		public int p7r = 205; //白っぽい薄黄色上部
		public int p7g = 223;
		public int p7b = 232;
		//ストレイジ
		public int x_s1 ;
		public int y_s1 ;
		public int y_bar1_sd ;
		public int y_bar2_sd ;
		//サブメモリ
		public int y_bar1_memo;
		public int y_bar2_memo ;
		/**
		 * Design size of the layout; rsize_x/rsize_y are measured against it.
		 */
		public float back1_haba = 480;
		public float back1_takasa = 854;
		public float rsize_x=1;
		public float rsize_y=1;
		public int x_wa1 ;
		public int y_wa1 ;
		public int x_batt ;
		public int y_batt ;
		public float x2_batt ;
		public int y2_batt ;
		public int x_batt_p ;
		public int y_batt_p ;
		public int x2_batt_p ;
		public int y2_batt_p ;
		public int x_en_s ;
		public int y_en_s ;
		public int x2_en_s ;
		public int y2_en_s ;
		public int x_bar12 ;
		//ぐらふ
		public int x_gura ;
		public int y_gura ;
		public int x2_gura ;
		public int y2_gura ;
		/**
		 * xy位置調整終わり
		 */
		public int c_mode = 0;
		public float en3_x;
		public float en3_y;
		public float en4_x;
		public float en4_y ;
		public float en1_x;
		public float en1_y;
		public float en2_x;
		public float en2_y;
		public int wa2m_x;
		public int wa2m_y;
		private int width;
		private int height;
		//レベルアップ時のエフェクト
		public float lv_dx;
		public float lv_dy;
		public float lv_x;
		public float lv_y;
		public int x_ul;
		public int y_ul;
		public int x2_ul ;
		public int y2_ul ;
		//背景紹介
		public int pixels[]=new int[480*854];
		public int pixels2[]=new int[216*270];
		public int pixels3[]=new int[134*134];
		public int pixels4[]=new int[14186];
		public int pixels5[]=new int[148626];
		public int pixels6[]=new int[19981];
		public int pixels7[]=new int[60*51];
		public int pixels8[]=new int[39*28];
		public int pixels9[]=new int[54*28];
		public int pixels10[]=new int[240*280];
		public int pixels11[]=new int[160*180];
		//背景紹介終わり
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			this.width = width;
			this.height = height;
			//画面サイズ取得
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);  
			Display disp = wm.getDefaultDisplay();  
			int width1 = disp.getWidth();  
			int height1 = disp.getHeight();
			// raw size
			if (Build.VERSION.SDK_INT >= 13) {
		    	int raw_w = -1, raw_h = -1;
		    	try {
		    	    java.lang.reflect.Method mGetRawW = Display.class.getMethod("getRawWidth");
		    	    raw_w = (Integer) mGetRawW.invoke(disp);
		    	} catch (Throwable ex) {}
		    	try {
		    	    java.lang.reflect.Method mGetRawH = Display.class.getMethod("getRawHeight");
		    	    raw_h = (Integer) mGetRawH.invoke(disp);
		    	} catch (Throwable ex) {}
		    	int orientation = getResources().getConfiguration().orientation;
		    	if (orientation == Configuration.ORIENTATION_PORTRAIT) {
		    	    if (raw_w > raw_h) {
		    	    	width1 = raw_w;
		    	    	height1 = raw_h;
		    	    }
		    	} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
		    	    if (raw_w < raw_h) {
		    	    	width1 = raw_h;
		    	    	height1 = raw_w;
		    	    }
		    	}
			}
			//ステータスバー分画面縮小
			if(screen_f==0){
				float density = getResources().getDisplayMetrics().density; //dpiを取得
				int detection = (int)(25 * density + 0.5f);//dpiから算出したpixelを取得
				//スマホ版はネットワークコネクト表示分縮小
				height1 = height1-detection;
				ddy=detection;
			}else{
				ddy=0;
			}
			//☆画像読み込み
			if(isChecked==false){
				// The theme is chosen by c_mode 0..3. Any other value loads nothing here, so these
				// bitmaps keep whatever they held before. san_c_kihon receives the theme's base
				// RGB.
				switch (c_mode) {
				case 0:
					back1 = BitmapFactory.decodeResource(getResources(), R.drawable.back1);
					wa2m = BitmapFactory.decodeResource(getResources(), R.drawable.wa2m);
					batt = BitmapFactory.decodeResource(getResources(), R.drawable.batt);
					win1 = BitmapFactory.decodeResource(getResources(), R.drawable.win1);
					batt_p = BitmapFactory.decodeResource(getResources(), R.drawable.batt_p);
					en_s = BitmapFactory.decodeResource(getResources(), R.drawable.en_s);
					bar2 = BitmapFactory.decodeResource(getResources(), R.drawable.bar2);
					cpu_sd = BitmapFactory.decodeResource(getResources(), R.drawable.cpu_sd);
					bar1 = BitmapFactory.decodeResource(getResources(), R.drawable.bar1);
					bar1s = BitmapFactory.decodeResource(getResources(), R.drawable.bar1s);
					gurafu2 = BitmapFactory.decodeResource(getResources(), R.drawable.gurafu2);
					san_c_kihon[0] = 66;
					san_c_kihon[1] = 121;
					san_c_kihon[2] = 156;
					break;
				case 1:
					back1 = BitmapFactory.decodeResource(getResources(), R.drawable.back_g);
					wa2m = BitmapFactory.decodeResource(getResources(), R.drawable.wa2m_g);
					batt = BitmapFactory.decodeResource(getResources(), R.drawable.batt_g);
					win1 = BitmapFactory.decodeResource(getResources(), R.drawable.win1_g);
					batt_p = BitmapFactory.decodeResource(getResources(), R.drawable.batt_p_g);
					en_s = BitmapFactory.decodeResource(getResources(), R.drawable.en_s_g);
					bar2 = BitmapFactory.decodeResource(getResources(), R.drawable.bar2_g);
					cpu_sd = BitmapFactory.decodeResource(getResources(), R.drawable.cpu_sd_g);
					bar1 = BitmapFactory.decodeResource(getResources(), R.drawable.bar1_g);
					bar1s = BitmapFactory.decodeResource(getResources(), R.drawable.bar1s_g);
					gurafu2 = BitmapFactory.decodeResource(getResources(), R.drawable.gurafu2);
					san_c_kihon[0] = 29;
					san_c_kihon[1] = 146;
					san_c_kihon[2] = 145;
					break;
				case 2:
					back1 = BitmapFactory.decodeResource(getResources(), R.drawable.back_o);
					wa2m = BitmapFactory.decodeResource(getResources(), R.drawable.wa2m_o);
					batt = BitmapFactory.decodeResource(getResources(), R.drawable.batt_o);
					win1 = BitmapFactory.decodeResource(getResources(), R.drawable.win1_o);
					batt_p = BitmapFactory.decodeResource(getResources(), R.drawable.batt_p_o);
					en_s = BitmapFactory.decodeResource(getResources(), R.drawable.en_s_o);
					bar2 = BitmapFactory.decodeResource(getResources(), R.drawable.bar2_o);
					cpu_sd = BitmapFactory.decodeResource(getResources(), R.drawable.cpu_sd_o);
					bar1 = BitmapFactory.decodeResource(getResources(), R.drawable.bar1_o);
					bar1s = BitmapFactory.decodeResource(getResources(), R.drawable.bar1s_o);
					gurafu2 = BitmapFactory.decodeResource(getResources(), R.drawable.gurafu2_o);
					san_c_kihon[0] = 213;
					san_c_kihon[1] = 48;
					san_c_kihon[2] = 0;
					break;
				case 3:
					back1 = BitmapFactory.decodeResource(getResources(), R.drawable.back_b);
					wa2m = BitmapFactory.decodeResource(getResources(), R.drawable.wa2m_b);
					batt = BitmapFactory.decodeResource(getResources(), R.drawable.batt_b);
					win1 = BitmapFactory.decodeResource(getResources(), R.drawable.win1_b);
					batt_p = BitmapFactory.decodeResource(getResources(), R.drawable.batt_p_b);
					en_s = BitmapFactory.decodeResource(getResources(), R.drawable.en_s_b);
					bar2 = BitmapFactory.decodeResource(getResources(), R.drawable.bar2_b);
					cpu_sd = BitmapFactory.decodeResource(getResources(), R.drawable.cpu_sd_b);
					bar1 = BitmapFactory.decodeResource(getResources(), R.drawable.bar1_b);
					bar1s = BitmapFactory.decodeResource(getResources(), R.drawable.bar1s_b);
					gurafu2 = BitmapFactory.decodeResource(getResources(), R.drawable.gurafu2_b);
					san_c_kihon[0] = 117;
					san_c_kihon[1] = 117;
					san_c_kihon[2] = 117;
					break;
				}
			}
			// batt1 and ul are loaded in every mode and never recolored.
			batt1 = BitmapFactory.decodeResource(getResources(), R.drawable.batt1);
			ul = BitmapFactory.decodeResource(getResources(), R.drawable.ul);
			// Scale factors map the 480x854 design layout onto the usable area. For example, a
			// 1080x1920 screen at density 3 loses 75 px, so rsize_x = 1080/480 = 2.25 and rsize_y
			// = 1845/854 ≈ 2.16.
			rsize_x = width1/back1_haba;
			rsize_y = height1/back1_takasa;
			// 画像のリサイズ
			Matrix matrix = new Matrix();
			matrix.postScale(rsize_x,rsize_y);

			if(isChecked==true){
				//☆カスタマイズ時☆
				back_color = BitmapFactory.decodeResource(getResources(), R.drawable.back_color);
				back_light = BitmapFactory.decodeResource(getResources(), R.drawable.back_light);
				wa2m_back = BitmapFactory.decodeResource(getResources(), R.drawable.wa2m_back);
				wa2m_color = BitmapFactory.decodeResource(getResources(), R.drawable.wa2m_color);
				
                int width11 = back_color.getWidth();
			    int height11 = back_color.getHeight();
			    // setPixels is refused on an immutable bitmap, and decoded resources are normally
			    // immutable. That is why a mutable ARGB_8888 copy is made first.
			    if (!back_color.isMutable()) {
			        back_color = back_color.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    // getPixels writes width11*height11 entries into the fixed-size buffer and throws
			    // if the buffer is smaller, so each pixelsN array must hold at least its
			    // resource's pixel count. The loop runs over the whole array, not just
			    // width*height, but setPixels only reads back the first width*height entries.
			    back_color.getPixels(pixels, 0, width11, 0, 0, width11, height11);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels.length; i++) {
			        // The shift is signed, so any alpha of 128 or more comes out negative (opaque
			        // gives -1). Color.argb shifts it back left by 24, which drops the extra sign
			        // bits, so the original alpha survives unchanged. Only the RGB channels are
			        // replaced by the background color, and those must stay within 0..255 or they
			        // spill into the neighbouring channel.
			        int a = (pixels[i] & 0xff000000) >> 24;
			        pixels[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
			    }
			    //画像に変更後のピクセル情報をセット
			    back_color.setPixels(pixels, 0, width11, 0, 0, width11, height11);

			    //wa2m
			    int width2 = wa2m_color.getWidth();
			    int height2 = wa2m_color.getHeight();
			    if (!wa2m_color.isMutable()) {
			        wa2m_color = wa2m_color.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    wa2m_color.getPixels(pixels2, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels2.length; i++) {
			        int a = (pixels2[i] & 0xff000000) >> 24;
			        pixels2[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
			    }
			    //画像に変更後のピクセル情報をセット
			    wa2m_color.setPixels(pixels2, 0, width2, 0, 0, width2, height2);
			    
			    //en_s
				en_s = BitmapFactory.decodeResource(getResources(), R.drawable.en_s);
				width2 = en_s.getWidth();
			    height2 = en_s.getHeight();
			    if (!en_s.isMutable()) {
			    	en_s = en_s.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    en_s.getPixels(pixels3, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels3.length; i++) {
			        int a = (pixels3[i] & 0xff000000) >> 24;
			        pixels3[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
			    }
			    //画像に変更後のピクセル情報をセット
			    en_s.setPixels(pixels3, 0, width2, 0, 0, width2, height2);
			    //batt
			    batt = BitmapFactory.decodeResource(getResources(), R.drawable.batt);
				width2 = batt.getWidth();
			    height2 = batt.getHeight();
			    if (!batt.isMutable()) {
			    	batt = batt.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    batt.getPixels(pixels4, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更（符号付きシフトのため不透明は -1）
			    for (int i = 0; i < pixels4.length; i++) {
					int a = (pixels4[i] & 0xff000000) >> 24;
		            // Only fully opaque pixels are painted white here. Semi-transparent and
		            // transparent pixels take the background color with their own alpha, so edges
		            // blend into the recolored shape.
		            if (a == -1) {
		              	pixels4[i] = Color.argb(255, 255, 255, 255);
		       	    } else {
		       	        pixels4[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
		            }
			    }
			    //画像に変更後のピクセル情報をセット
			    batt.setPixels(pixels4, 0, width2, 0, 0, width2, height2);
			    //win1
			    win1 = BitmapFactory.decodeResource(getResources(), R.drawable.win1);
				width2 = win1.getWidth();
			    height2 = win1.getHeight();
			    if (!win1.isMutable()) {
			    	win1 = win1.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    win1.getPixels(pixels5, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels5.length; i++) {
					int a = (pixels5[i] & 0xff000000) >> 24;
		            if (a == -1) {
		              	pixels5[i] = Color.argb(255, 255, 255, 255);
		       	    } else {
		       	        pixels5[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
		            }
			    }
			    //画像に変更後のピクセル情報をセット
			    win1.setPixels(pixels5, 0, width2, 0, 0, width2, height2);
			    //batt_p
			    batt_p = BitmapFactory.decodeResource(getResources(), R.drawable.batt_p);
				width2 = batt_p.getWidth();
			    height2 = batt_p.getHeight();
			    if (!batt_p.isMutable()) {
			    	batt_p = batt_p.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    batt_p.getPixels(pixels6, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels6.length; i++) {
			        int a = (pixels6[i] & 0xff000000) >> 24;
			        pixels6[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
			    }
			    //画像に変更後のピクセル情報をセット
			    batt_p.setPixels(pixels6, 0, width2, 0, 0, width2, height2);
			    //bar2
			    bar2 = BitmapFactory.decodeResource(getResources(), R.drawable.bar2);
				width2 = bar2.getWidth();
			    height2 = bar2.getHeight();
			    if (!bar2.isMutable()) {
			    	bar2 = bar2.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    bar2.getPixels(pixels7, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels7.length; i++) {
					int a = (pixels7[i] & 0xff000000) >> 24;
		            if (a == -1) {
		              	pixels7[i] = Color.argb(255, 255, 255, 255);
		       	    } else {
		       	        pixels7[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
		            }
			    }
			    //画像に変更後のピクセル情報をセット
			    bar2.setPixels(pixels7, 0, width2, 0, 0, width2, height2);
			    //bar1
			    bar1 = BitmapFactory.decodeResource(getResources(), R.drawable.bar1);
				width2 = bar1.getWidth();
			    height2 = bar1.getHeight();
			    if (!bar1.isMutable()) {
			    	bar1 = bar1.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    bar1.getPixels(pixels8, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels8.length; i++) {
					int a = (pixels8[i] & 0xff000000) >> 24;
		            // In bar1 and gurafu2 the opaque pixels take the theme color (red, green,
		            // blue) rather than white.
		            if (a == -1) {
		              	pixels8[i] = Color.argb(255, red, green, blue);
		       	    } else {
		       	        pixels8[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
		            }
			    }
			    //画像に変更後のピクセル情報をセット
			    bar1.setPixels(pixels8, 0, width2, 0, 0, width2, height2);
			    //bar1s
			    bar1s = BitmapFactory.decodeResource(getResources(), R.drawable.bar1s);
				width2 = bar1s.getWidth();
			    height2 = bar1s.getHeight();
			    if (!bar1s.isMutable()) {
			    	bar1s = bar1s.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    bar1s.getPixels(pixels9, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels9.length; i++) {
			        int a = (pixels9[i] & 0xff000000) >> 24;
			        pixels9[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
			    }
			    //画像に変更後のピクセル情報をセット
			    bar1s.setPixels(pixels9, 0, width2, 0, 0, width2, height2);
			    //cpu_sd(Storage and Memory)
			    cpu_sd = BitmapFactory.decodeResource(getResources(), R.drawable.cpu_sd);
				width2 = cpu_sd.getWidth();
			    height2 = cpu_sd.getHeight();
			    if (!cpu_sd.isMutable()) {
			    	cpu_sd = cpu_sd.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    cpu_sd.getPixels(pixels10, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels10.length; i++) {
			        int a = (pixels10[i] & 0xff000000) >> 24;
			        pixels10[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
			    }
			    //画像に変更後のピクセル情報をセット
			    cpu_sd.setPixels(pixels10, 0, width2, 0, 0, width2, height2);
			    //gurafu2
			    gurafu2 = BitmapFactory.decodeResource(getResources(), R.drawable.gurafu2);
				width2 = gurafu2.getWidth();
			    height2 = gurafu2.getHeight();
			    if (!gurafu2.isMutable()) {
			    	gurafu2 = gurafu2.copy(Bitmap.Config.ARGB_8888, true);
			    }
			    gurafu2.getPixels(pixels11, 0, width2, 0, 0, width2, height2);
			    //画像をピクセルごとに処理し、色を変更
			    for (int i = 0; i < pixels11.length; i++) {
					int a = (pixels11[i] & 0xff000000) >> 24;
		            if (a == -1) {
		              	pixels11[i] = Color.argb(255, red, green, blue);
		       	    } else {
		       	        pixels11[i] = Color.argb(a, bg_color_r, bg_color_g, bg_color_b);
		            }
			    }
			    //画像に変更後のピクセル情報をセット
			    gurafu2.setPixels(pixels11, 0, width2, 0, 0, width2, height2);
			    
			    
			    // Scaling comes after recoloring, so the pixel buffers above match the unscaled
			    // resource sizes. Only these four bitmaps, and back1/wa2m in the theme branch, are
			    // pre-scaled. The other images keep their resource size and are placed using size
			    // times rsize.
			    back_color = Bitmap.createBitmap(back_color,0,0,back_color.getWidth(), back_color.getHeight(), matrix, true);
				back_light = Bitmap.createBitmap(back_light,0,0,back_light.getWidth(), back_light.getHeight(), matrix, true);
				wa2m_back =Bitmap. createBitmap(wa2m_back,0,0,wa2m_back.getWidth(), wa2m_back.getHeight(), matrix, true);
				wa2m_color = Bitmap.createBitmap(wa2m_color,0,0,wa2m_color.getWidth(), wa2m_color.getHeight(), matrix, true);
				//配色変更
				font_r = 255;
				font_g = 255;
				font_b = 255;
				
				//████パンドラ配色████
				//水色中心カラー
				p1r = 255; //水色上部
				p1g = 255;
				p1b = 255;
				// The lower gradient colors take the theme color, while the upper ones are fixed
				// greys and white.
				p2r = red; //水色下部
				p2g = green;
				p2b = blue;
				//薄黄色中心カラー
				p3r = 200; //薄黄色上部
				p3g = 200;
				p3b = 200;
				p4r = 250; //白っぽい薄黄色上部
				p4g = 250;
				p4b = 250;
				p5r = red; //青っぽい薄黄色下部
				p5g = green;
				p5b = blue;
				p6r = 255; //薄黄色上部
				p6g = 255;
				p6b = 255;
				p7r = 255; //白っぽい薄黄色上部
				p7g = 255;
				p7b = 255;
				
				// In custom mode the base color follows the user's background color instead of the
				// theme's fixed values.
				san_c_kihon[0] = bg_color_r;
				san_c_kihon[1] = bg_color_g;
				san_c_kihon[2] = bg_color_b;
			}
			//背景画像
			if(isChecked==false){
				// Theme images are scaled once here. Repeating this without decoding again would
				// scale an already scaled bitmap.
				back1 = Bitmap.createBitmap(back1,0,0,back1.getWidth(), back1.getHeight(), matrix, true);
				wa2m = Bitmap.createBitmap(wa2m,0,0,wa2m.getWidth(), wa2m.getHeight(), matrix, true);
			}
			//☆位置調整☆480*854の値
			x_batt = (int) (72*rsize_x);
			y_batt = (int) (88*rsize_y)+ddy;
			// This holds the scaled width alone, not a right edge; the other x2 values add their
			// start x.
			x2_batt = batt.getWidth()*rsize_x;
			y2_batt = (int) (y_batt+(batt.getHeight()*rsize_y));
			x_batt_p = (int) (54*rsize_x);
			y_batt_p = (int) (58*rsize_y)+ddy;
			x2_batt_p = (int) (x_batt_p+(batt_p.getWidth()*rsize_x));
			y2_batt_p = (int) (y_batt_p+(batt_p.getHeight()*rsize_y));
			x_en_s = (int) (306*rsize_x);
			y_en_s = (int) (420*rsize_y)+ddy;
			x2_en_s = (int) (x_en_s+(en_s.getWidth()*rsize_x));
			y2_en_s = (int) (y_en_s+(en_s.getHeight()*rsize_y));
			x_gura = (int) (72*rsize_x);
			y_gura = (int) (430*rsize_y)+ddy;
			x2_gura = (int) (x_gura+(gurafu2.getWidth()*rsize_x));
			y2_gura = (int) (y_gura+(gurafu2.getHeight()*rsize_y));
			x_s1 = 0;
			y_s1 = (int) (590*rsize_y)+ddy;
			x_wa1 = (int) (116*rsize_x);
			y_wa1 = (int) (719*rsize_y)+ddy;
			x_bar12 = (int) (72*rsize_x);
			y_bar1_memo = (int) (324*rsize_y)+ddy;
			y_bar2_memo = (int) (318*rsize_y)+ddy;
			y_bar1_sd = (int) (380*rsize_y)+ddy;
			y_bar2_sd = (int) (374*rsize_y)+ddy;
			en3_x = 318*rsize_x;
			en3_y = 692*rsize_y+ddy;
			en4_x = 642*rsize_x;
			en4_y = 1016*rsize_y+ddy;
			en1_x = 242*rsize_x;
			en1_y = 616*rsize_y+ddy;
			en2_x = 718*rsize_x;
			en2_y = 1094*rsize_y+ddy;
			
			wa2m_x = (int) (237*rsize_x);
			wa2m_y = (int) (614*rsize_y)+ddy;
			lv_dx = 2*rsize_x;
			lv_dy = 2*rsize_y;
			// The int cast truncates before storing into a float, so the start lands on whole
			// pixels like x_wa1/y_wa1.
			lv_x = (int) (116*rsize_x);
			lv_y = (int) (719*rsize_y)+ddy;
			x_ul = 0;
			y_ul = ddy;
			x2_ul = (int) (ul.getWidth()*rsize_x);
			y2_ul = (int) (y_ul+(ul.getHeight()*rsize_y));
			
			// Text sizes scale with height only, so wide screens do not enlarge the text. At
			// rsize_y 2.16, s18 becomes 43.
			s18 = (int) (20*rsize_y);
			s22 = (int) (24*rsize_y);
			s24 = (int) (26*rsize_y);
			s50 = (int) (53*rsize_y);
			s80 = (int) (85*rsize_y);
			s100= (int) (107*rsize_y);
			
			// Drawing runs only after every bitmap and coordinate above has been recomputed for
			// the new surface.
			drawFrame();
		}
	}
}
