package jp.landara.livewall.zeg103140;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

public class LiveWallService extends WallpaperService {

    /**
     * Wallpaper engine that also listens for its own preference changes. The pixel buffers below
     * are kept and reused every time the tinted bitmaps are rebuilt.
     */
    public class LiveEngine 
    extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Each buffer is handed to getPixels for one decoded bitmap, so it must hold at least that
         * bitmap's width times height, or getPixels throws. The tint loops walk the whole array,
         * but setPixels writes back only width times height entries.
         */
        public int[] pixels = new int[409920];
        public int[] pixels2 = new int[180 * 324];
        public int[] pixels3 = new int[67 * 268];
        public int[] pixels4 = new int[14186];
        public int[] pixels5 = new int[148626];
        public int[] pixels6 = new int[19981];
        public int[] pixels7 = new int[180 * 17];
        public int[] pixels8 = new int[1092];
        public int[] pixels9 = new int[252 * 6];
        public int[] pixels10 = new int[280 * 240];
        public int[] pixels11 = new int[240 * 120];
		/**
		 * Scratch array for the RGB to HSV round trip when deriving the darker accent colour.
		 */
		public float[] hsv = new float[3];
        public int yymmdd = 0;
		private boolean disp1224 = false;
		public int c_mode  = 0;
		public int c_mode_old  = 0;
		public int font_r  = 168;
		public int font_g  = 213;
		public int font_b  = 241;
		public int red  = 0;
		public int green  = 0;
		public int blue  = 0;
		public int p1r  = 141;
		public int p1g  = 187;
		public int p1b  = 215;
		public int p2r  = 8;
		public int p2g  = 24;
		public int p2b  = 33;
		public int p3r  = 141;
		public int p3g  = 187;
		public int p3b  = 215;
		public int p4r  = 240;
		public int p4g  = 240;
		public int p4b  = 255;
		public int p5r  = 33;
		public int p5g  = 77;
		public int p5b  = 99;
		public int p6r  = 205;
		public int p6g  = 223;
		public int p6b  = 232;
		public int p7r  = 205;
		public int p7g  = 223;
		public int p7b  = 232;
		private boolean statusBar = true;
		private boolean batt_ani_ck = true;
		private boolean upper_left = false;
		private boolean auto = false;
		public int auto_timer_lm = 100;
		public int temp = 0;
		/**
		 * Scale factors stay 1.0 until the first rebuild. Layout is designed on a 480 x 854 board,
		 * and every position below is a board coordinate multiplied by these.
		 */
		public float rsize_x = 1.0f;
		public float rsize_y = 1.0f;
		public float back1_haba = 480.0f;
		public float back1_takasa = 854.0f;
		private int ddy = 0;
		public int screen_f = 0;
		public int screen_f_old = 0;
		public int font_flag = 1;
		public int s18 = 18;
		public int s22 = 22;
		public int s24 = 24;
		public int s50 = 50;
		public int s80 = 80;
		public int s100 = 100;
		private boolean isChecked = false;
		private boolean isChecked_old = false;
		public int bg_color  = 0;
		public int bg_color_r  = 0;
		public int bg_color_g  = 0;
		public int bg_color_b  = 0;
		/**
		 * Starts at 1, which no opaque ARGB colour equals, so the first preference callback always
		 * takes the rebuild branch.
		 */
		public int bg_color_old  = 1;

	    int[] san_c_kihon;
		public int x_batt;
		public int y_batt;
		public float x2_batt;
		public int y2_batt;
		public int x_batt_p;
		public int y_batt_p;
		public int x2_batt_p;
		public int y2_batt_p;
		public int x_en_s;
		public int y_en_s;
		public int x2_en_s;
		public int y2_en_s;
		public int x_gura;
		public int y_gura;
		public int x2_gura;
		public int y2_gura;
		public int x_s1;
		public int y_s1;
		public int x_wa1;
		public int y_wa1;
		public int x_bar12;
		public int y_bar1_memo;
		public int y_bar2_memo;
		public int y_bar1_sd;
		public int y_bar2_sd;
		public float en3_x;
		public float en3_y;
		public float en4_x;
		public float en4_y;
		public float en1_x;
		public float en1_y;
		public float en2_x;
		public float en2_y;
		public int wa2m_x;
		public int wa2m_y;
		public float lv_dx;
		public float lv_dy;
		public float lv_x;
		public float lv_y;
		public int x_ul;
		public int y_ul;
		public int x2_ul;
		public int y2_ul;
		private int width;
		private int height;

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

		/**
		 * Reads every setting, but reloads and re-tints bitmaps and recomputes layout only when
		 * the custom-colour switch, preset colour, custom colour or status-bar choice differs from
		 * the last call. A frame is drawn either way.
		 */
		@Override
		public void onSharedPreferenceChanged (SharedPreferences prefs, String key){

			disp1224 = prefs.getBoolean("checkbox_d1224", false);
			// An absent or unrecognised value matches no branch, so the field keeps its previous
			// value. The same holds for the other string settings.
			String bpref = prefs.getString("ymd", "unknown");
			if( bpref.equals("yymmdd")){
				yymmdd = 0;
			}
			if( bpref.equals("ddmmyy")){
				yymmdd = 1;
			}
			if( bpref.equals("mmddyy")){
				yymmdd = 2;
			}
			String bpref1 = prefs.getString("font_c", "unknown");
			if( bpref1.equals("font1")){
				font_flag = 1;
			}
			if( bpref1.equals("font2")){
				font_flag = 2;
			}
			String bpref2 = prefs.getString("temp_c", "unknown");
			if( bpref2.equals("temp0")){
				temp = 0;
			}
			if( bpref2.equals("temp1")){
				temp = 1;
			}
			if( bpref2.equals("temp2")){
				temp = 2;
			}
			batt_ani_ck = prefs.getBoolean("checkbox_batt_ani", true);
			statusBar = prefs.getBoolean("checkbox_sute", true);
				// Status bar shown gives screen_f 0, which later reserves 25dp at the top.
				if( statusBar == true){
					screen_f = 0;
				} else {
					screen_f = 1;
				}
			upper_left = prefs.getBoolean("checkbox_ul", false);
			auto = prefs.getBoolean("checkbox_auto_ch", false);
			String bpref3 = prefs.getString("auto_speed", "unknown");
			if( bpref3.equals("speed0")){
				auto_timer_lm = 30;
			}
			if( bpref3.equals("speed1")){
				auto_timer_lm = 80;
			}
			if( bpref3.equals("speed2")){
				auto_timer_lm = 100;
			}
			if( bpref3.equals("speed3")){
				auto_timer_lm = 200;
			}
			if( bpref3.equals("speed4")){
				auto_timer_lm = 300;
			}
			String bpref5 = prefs.getString("color", "unknown");
			if( bpref5.equals("color_b")){
				c_mode = 0;
			}
			if( bpref5.equals("color_g")){
				c_mode = 1;
			}
			if( bpref5.equals("color_o")){
				c_mode = 2;
			}
			if( bpref5.equals("color_bl")){
				c_mode = 3;
			}
			isChecked = prefs.getBoolean("key_test_color_enabled", false);
			bg_color = prefs.getInt("key_test_color", 0xFF000000);

			// Date format, font, temperature, speed and the other flags take effect without a
			// rebuild because they are not part of this comparison.
			if (isChecked_old != isChecked || 
					c_mode_old != c_mode || 
					bg_color_old != bg_color || 
					screen_f_old != screen_f ){
				if(isChecked == true){
                    // Masking before the shift keeps the opaque alpha's sign bit out of the
                    // channel. For 0xFF3366CC this gives r=51, g=102, b=204.
                    bg_color_r = (bg_color & 0x00FF0000) >> 16;
                    bg_color_g = (bg_color & 0x0000FF00) >> 8;
                    bg_color_b = (bg_color & 0x000000FF);
        			back_color = BitmapFactory.decodeResource(getResources(),
        					R.drawable.back_color);
        			wa2m_color = BitmapFactory.decodeResource(getResources(),
        					R.drawable.wa2m_color);
        			back_light = BitmapFactory.decodeResource(getResources(),
        			    	R.drawable.back_light);
        			wa2m_back = BitmapFactory.decodeResource(getResources(),
        					R.drawable.wa2m_back);
                    // Halves saturation and brightness to get a darker accent of the chosen
                    // colour. For (51,102,204): H=220, S=0.75, V=0.8 becomes S=0.375, V=0.4, about
                    // (64,77,102).
                    Color.RGBToHSV(bg_color_r, bg_color_g, bg_color_b, hsv);
                    hsv[1] = hsv[1] / 2;
                    // Halving a value in 0..1 keeps it in 0..0.5.
                    if (hsv[1] > 1) {
                              hsv[1] = 1;
                    } else if (hsv[1] < 0) {
                              hsv[1] = 0;
                    }
                    hsv[2] = hsv[2] / 2;
                    if (hsv[2] > 1) {
                              hsv[2] = 1;
                    } else if (hsv[2] < 0) {
                              hsv[2] = 0;
                    }
                     // The accent feeds the opaque parts of bar1 and gurafu2 and the p2/p5
                     // colours.
                     int color =Color.HSVToColor(hsv);
                     red = (0x00FF0000 & color) >> 16;
                     green = (0x0000FF00 & color) >> 8;
                     blue = (0x000000FF & color) ;

         	        int w1 = back_color.getWidth();
        	        int h1 = back_color.getHeight();
        	        // Decoded resources are normally immutable, and setPixels on an immutable
        	        // bitmap throws, so a mutable ARGB_8888 copy is taken first.
        	        if (back_color.isMutable() == false) {
        	            back_color = back_color.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        back_color.getPixels(pixels, 0, w1, 0, 0, w1, h1);

        	        // Each pixel keeps only its alpha and takes the chosen colour, turning the
        	        // artwork into a flat silhouette in that colour. The sign-extended alpha still
        	        // works because argb shifts it back left by 24 bits, restoring the original
        	        // top byte.
        	        for (int i = 0; i < pixels.length; i++) {        
        	        	int alpha=(pixels[i] & 0xFF000000)>>24;
        	        	pixels[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        }
        	        back_color.setPixels(pixels, 0, w1, 0, 0, w1, h1);

        	        int w2 = wa2m_color.getWidth();
        	        int h2 = wa2m_color.getHeight();
        	        if (wa2m_color.isMutable() == false) {
        	        	wa2m_color = wa2m_color.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        wa2m_color.getPixels(pixels2, 0, w2, 0, 0, w2, h2);
        	        
        	        for (int i = 0; i < pixels2.length; i++) {        
        	        	int alpha=(pixels2[i] & 0xFF000000)>>24;
        	        	pixels2[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        }
        	        wa2m_color.setPixels(pixels2, 0, w2, 0, 0, w2, h2);
        	        
        	        en_s = BitmapFactory.decodeResource(getResources(), R.drawable.en_s);
        	        w2 = en_s.getWidth();
        	        h2 = en_s.getHeight();
        	        if (en_s.isMutable() == false) {
        	        	en_s = en_s.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        en_s.getPixels(pixels3, 0, w2, 0, 0, w2, h2);
        	        
        	        for (int i = 0; i < pixels3.length; i++) {        
        	        	int alpha=(pixels3[i] & 0xFF000000)>>24;
        	        	pixels3[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        }
        	        en_s.setPixels(pixels3, 0, w2, 0, 0, w2, h2);
        	        
        	        batt = BitmapFactory.decodeResource(getResources(), R.drawable.batt);
        	        w2 = batt.getWidth();
        	        h2 = batt.getHeight();
        	        if (batt.isMutable() == false) {
        	        	batt = batt.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        batt.getPixels(pixels4, 0, w2, 0, 0, w2, h2);
        	        
        	        // Unlike the plain silhouettes, fully opaque pixels here become white while
        	        // partly transparent ones take the chosen colour.
        	        for (int i = 0; i < pixels4.length; i++) {        
        	        	int alpha=(pixels4[i] & 0xFF000000)>>24;
        	        	// the signed shift turns a fully opaque alpha into -1
        	        	if( alpha == -1){
        	        		pixels4[i]=Color.argb(255,255,255,255);
        	        	} else {
        	        		pixels4[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        	}
        	        }
        	        batt.setPixels(pixels4, 0, w2, 0, 0, w2, h2);

        	        win1 = BitmapFactory.decodeResource(getResources(), R.drawable.win1);
        	        w2 = win1.getWidth();
        	        h2 = win1.getHeight();
        	        if (win1.isMutable() == false) {
        	        	win1 = win1.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        win1.getPixels(pixels5, 0, w2, 0, 0, w2, h2);

        	        for (int i = 0; i < pixels5.length; i++) {        
        	        	int alpha=(pixels5[i] & 0xFF000000)>>24;
        	        	if( alpha == -1){
        	        		pixels5[i]=Color.argb(255, 255, 255, 255);
        	        	} else {
        	        		pixels5[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        	}
        	        }
        	        win1.setPixels(pixels5, 0, w2, 0, 0, w2, h2);
        	        
        	        batt_p = BitmapFactory.decodeResource(getResources(), R.drawable.batt_p);
        	        w2 = batt_p.getWidth();
        	        h2 = batt_p.getHeight();
        	        if (batt_p.isMutable() == false) {
        	        	batt_p = batt_p.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        batt_p.getPixels(pixels6, 0, w2, 0, 0, w2, h2);
        	        
        	        for (int i = 0; i < pixels6.length; i++) {        
        	        	int alpha=(pixels6[i] & 0xFF000000)>>24;
        	        	pixels6[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        }
        	        batt_p.setPixels(pixels6, 0, w2, 0, 0, w2, h2);

        	        bar2 = BitmapFactory.decodeResource(getResources(), R.drawable.bar2);
        	        w2 = bar2.getWidth();
        	        h2 = bar2.getHeight();
        	        if (bar2.isMutable() == false) {
        	        	bar2 = bar2.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        bar2.getPixels(pixels7, 0, w2, 0, 0, w2, h2);

        	        for (int i = 0; i < pixels7.length; i++) {        
        	        	int alpha=(pixels7[i] & 0xFF000000)>>24;
        	        	if( alpha == -1){
        	        		pixels7[i]=Color.argb(255, 255, 255, 255);
        	        	} else {
        	        		pixels7[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        	}
        	        }
        	        bar2.setPixels(pixels7, 0, w2, 0, 0, w2, h2);
        	        
        	        bar1 = BitmapFactory.decodeResource(getResources(), R.drawable.bar1);
        	        w2 = bar1.getWidth();
        	        h2 = bar1.getHeight();
        	        if (bar1.isMutable() == false) {
        	        	bar1 = bar1.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        bar1.getPixels(pixels8, 0, w2, 0, 0, w2, h2);

        	        for (int i = 0; i < pixels8.length; i++) {        
        	        	// Fully opaque pixels take the darker accent rather than white. gurafu2
        	        	// below follows the same rule.
        	        	int alpha=(pixels8[i] & 0xFF000000)>>24;
        	        	if( alpha == -1){
        	        		pixels8[i]=Color.argb(255, this.red, this.green, this.blue);
        	        	} else {
        	        		pixels8[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        	}
        	        }
        	        bar1.setPixels(pixels8, 0, w2, 0, 0, w2, h2);
        	        
        	        bar1s = BitmapFactory.decodeResource(getResources(), R.drawable.bar1s);
        	        w2 = bar1s.getWidth();
        	        h2 = bar1s.getHeight();
        	        if (bar1s.isMutable() == false) {
        	        	bar1s = bar1s.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        bar1s.getPixels(pixels9, 0, w2, 0, 0, w2, h2);
        	        
        	        for (int i = 0; i < pixels9.length; i++) {        
        	        	int alpha=(pixels9[i] & 0xFF000000)>>24;
        	        	pixels9[i]=Color.argb(alpha, this.bg_color_r, this.bg_color_g, this.bg_color_b);
        	        }
        	        bar1s.setPixels(pixels9, 0, w2, 0, 0, w2, h2);
        	        
        	        cpu_sd = BitmapFactory.decodeResource(getResources(), R.drawable.cpu_sd);
        	        w2 = cpu_sd.getWidth();
        	        h2 = cpu_sd.getHeight();
        	        if (cpu_sd.isMutable() == false) {
        	        	cpu_sd = cpu_sd.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        cpu_sd.getPixels(pixels10, 0, w2, 0, 0, w2, h2);
        	        
        	        for (int i = 0; i < pixels10.length; i++) {        
        	        	int alpha=(pixels10[i] & 0xFF000000)>>24;
        	        	pixels10[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        }
        	        cpu_sd.setPixels(pixels10, 0, w2, 0, 0, w2, h2);

        	        gurafu2 = BitmapFactory.decodeResource(getResources(), R.drawable.gurafu2);
        	        w2 = gurafu2.getWidth();
        	        h2 = gurafu2.getHeight();
        	        if (gurafu2.isMutable() == false) {
        	        	gurafu2 = gurafu2.copy(Bitmap.Config.ARGB_8888, true);
        	        }
        	        gurafu2.getPixels(pixels11, 0, w2, 0, 0, w2, h2);

        	        for (int i = 0; i < pixels11.length; i++) {        
        	        	int alpha=(pixels11[i] & 0xFF000000)>>24;
        	        	if( alpha == -1){
        	        		pixels11[i]=Color.argb(255, red, green, blue);
        	        	} else {
        	        		pixels11[i]=Color.argb(alpha,this.bg_color_r,this.bg_color_g,this.bg_color_b);
        	        	}
        	        }
        	        gurafu2.setPixels(pixels11, 0, w2, 0, 0, w2, h2);

        			// Display size is measured after tinting. Only the four background layers are
        			// scaled to it, and the other tinted bitmaps keep their decoded size.
        			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
    				Display disp = wm.getDefaultDisplay();  
    				width = disp.getWidth();
    				height = disp.getHeight();
    				// The raw size getters are looked up by reflection so the code still runs
    				// where they are absent. A failed call leaves -1, and when both fail, -1
    				// compares equal to -1, so the getWidth and getHeight values stay.
    				if (Build.VERSION.SDK_INT >= 13) {
    					int raw_w = -1;
    					int raw_h = -1;
    					try{
    						raw_w = (Integer) Display.class.
    								getMethod("getRawWidth").invoke(disp);				
    					} catch (Throwable ignored) {
    				
    					}
    					try{
    						raw_h = (Integer) Display.class.
    								getMethod("getRawHeight").invoke(disp);				
    					} catch (Throwable ignored) {
    						
    					}
    					int orientation = getResources().getConfiguration().orientation;
    					if (orientation == Configuration.ORIENTATION_PORTRAIT) {
    						if (raw_w > raw_h) {
    							width = raw_w;
    							height = raw_h;
    						}
    					} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
    						if(raw_w < raw_h) {
    							width = raw_h;
    							height = raw_w;
    						}
    					}
    				}
    				// With the status bar shown, 25dp is removed from the usable height and every
    				// y below is pushed down by it. At density 2.0, a = (int)(50 + 0.5) = 50 px.
    				// At density 1.5 it is 38 px.
    				if( screen_f == 0){
    				final float scale = getResources().getDisplayMetrics().density;
    				int a = (int) (25 * scale + 0.5f);
    				height = height - a;
    				ddy = a;
    				} else {
    					ddy = 0;
    				}
					// Must be set before the layout block below. For 1080 x 1920 at density 3 with
					// the status bar, height becomes 1845, so rsize_x = 2.25 and rsize_y is about
					// 2.160.
					rsize_x = (float)width / back1_haba;
					rsize_y = (float)height / back1_takasa;
    	    		Matrix matrix = new Matrix();
    		    	matrix.postScale(rsize_x, rsize_y);

    		    	// createBitmap with the matrix returns a new scaled, filtered bitmap, which
    		    	// replaces the field.
    		    	back_color = Bitmap.createBitmap( back_color, 0 ,0 , back_color.getWidth(), back_color.getHeight(), matrix, true);
    		    	back_light = Bitmap.createBitmap( back_light, 0 ,0 , back_light.getWidth(), back_light.getHeight(), matrix, true);
    		    	wa2m_back = Bitmap.createBitmap( wa2m_back, 0 ,0 , wa2m_back.getWidth(), wa2m_back.getHeight(), matrix, true);
    		    	wa2m_color = Bitmap.createBitmap( wa2m_color, 0 ,0 , wa2m_color.getWidth(), wa2m_color.getHeight(), matrix, true);

    		    	// Custom mode uses white text and highlights with the darker accent. The
    		    	// presets below use fixed palettes instead.
    		    	font_r  = 255;
    				font_g  = 255;
    				font_b  = 255;
    				p1r  = 255;
    				p1g  = 255;
    				p1b  = 255;
    				p2r  = red;
    				p2g  = green;
    				p2b  = blue;
    				p3r  = 200;
    				p3g  = 200;
    				p3b  = 200;
    				p4r  = 250;
    				p4g  = 250;
    				p4b  = 250;
    				p5r  = red;
    				p5g  = green;
    				p5b  = blue;
    				p6r  = 255;
    				p6g  = 255;
    				p6b  = 255;
    				p7r  = 255;
    				p7g  = 255;
    				p7b  = 255;
        	        // The base colour array takes the user's colour here and a fixed per-preset
        	        // colour in the other branch.
        	        san_c_kihon[0] = this.bg_color_r;
        	        san_c_kihon[1] = this.bg_color_g;
        	        san_c_kihon[2] = this.bg_color_b;
        	        
					// batt1 and ul are loaded untinted and unscaled in both branches. ul must be
					// loaded before its size is read for x2_ul and y2_ul.
					batt1 = BitmapFactory
							.decodeResource(getResources(), R.drawable.batt1);
    		    	ul = BitmapFactory.decodeResource(getResources(), R.drawable.ul);
				} else {
					// Each preset loads its own variant of every layer and sets a matching
					// palette. A c_mode outside 0 to 3 loads nothing here and keeps whatever
					// bitmaps and colours were already set.
					switch (c_mode) {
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
				    	
				        san_c_kihon[0] = 66;
				        san_c_kihon[1] = 121;
				        san_c_kihon[2] = 156;

						font_r = 168;
						font_g = 213;
						font_b = 241;
						p1r = 141;
						p1g = 187;
						p1b = 215;
						p2r = 8;
						p2g = 24;
						p2b = 33;
						p3r = 141;
						p3g = 187;
						p3b = 215;
						p4r = 240;
						p4g = 240;
						p4b = 255;
						p5r = 33;
						p5g = 77;
						p5b = 99;
						p6r = 205;
						p6g = 223;
						p6b = 232;
						p7r = 205;
						p7g = 223;
						p7b = 232;

						break;
					case 1:
						back1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.back_g);
						wa2m = BitmapFactory.decodeResource(getResources(),
								R.drawable.wa2m_g);
						batt = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_g);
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
				    	
				        san_c_kihon[0] = 29;
				        san_c_kihon[1] = 146;
				        san_c_kihon[2] = 145;

						font_r = 158;
						font_g = 223;
						font_b = 231;
						p1r = 136;
						p1g = 192;
						p1b = 210;
						p2r = 3;
						p2g = 29;
						p2b = 28;
						p3r = 136;
						p3g = 192;
						p3b = 210;
						p4r = 235;
						p4g = 245;
						p4b = 250;
						p5r = 28;
						p5g = 82;
						p5b = 94;
						p6r = 200;
						p6g = 228;
						p6b = 227;
						p7r = 200;
						p7g = 228;
						p7b = 228;

						break;
					case 2:
						back1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.back_o);
						wa2m = BitmapFactory.decodeResource(getResources(),
								R.drawable.wa2m_o);
						batt = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_o);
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

				        san_c_kihon[0] = 213;
				        san_c_kihon[1] = 48;
				        san_c_kihon[2] = 0;

						font_r = 160;
						font_g = 50;
						font_b = 20;
						p1r = 255;
						p1g = 149;
						p1b = 120;
						p2r = 43;
						p2g = 14;
						p2b = 0;
						p3r = 160;
						p3g = 50;
						p3b = 20;
						p4r = 255;
						p4g = 220;
						p4b = 205;
						p5r = 64;
						p5g = 20;
						p5b = 0;
						p6r = 255;
						p6g = 220;
						p6b = 200;
						p7r = 245;
						p7g = 203;
						p7b = 182;

						break;
					case 3:
						back1 = BitmapFactory.decodeResource(getResources(),
								R.drawable.back_b);
						wa2m = BitmapFactory.decodeResource(getResources(),
								R.drawable.wa2m_b);
						batt = BitmapFactory.decodeResource(getResources(),
								R.drawable.batt_b);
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
				    	
				        san_c_kihon[0] = 117;
				        san_c_kihon[1] = 117;
				        san_c_kihon[2] = 117;

						font_r = 150;
						font_g = 150;
						font_b = 150;
						p1r = 160;
						p1g = 160;
						p1b = 160;
						p2r = 13;
						p2g = 13;
						p2b = 13;
						p3r = 120;
						p3g = 120;
						p3b = 120;
						p4r = 160;
						p4g = 160;
						p4b = 160;
						p5r = 80;
						p5g = 80;
						p5b = 80;
						p6r = 190;
						p6g = 190;
						p6b = 190;
						p7r = 180;
						p7g = 180;
						p7b = 180;


						break;
					default:
						break;
					}
					
					batt1 = BitmapFactory
							.decodeResource(getResources(), R.drawable.batt1);
			    	ul = BitmapFactory.decodeResource(getResources(), R.drawable.ul);

					// Same display measurement and status-bar offset as the custom branch,
					// repeated here because this branch is taken when the custom colour is off.
					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
					Display disp = wm.getDefaultDisplay();  
					width = disp.getWidth();
					height = disp.getHeight();
					if (Build.VERSION.SDK_INT >= 13) {
						int raw_w = -1;
						int raw_h = -1;
						try{
							raw_w = (Integer) Display.class.
									getMethod("getRawWidth").invoke(disp);				
						} catch (Throwable ignored) {
					
						}
						try{
							raw_h = (Integer) Display.class.
									getMethod("getRawHeight").invoke(disp);				
						} catch (Throwable ignored) {
							
						}
						int orientation = getResources().getConfiguration().orientation;
						if (orientation == Configuration.ORIENTATION_PORTRAIT) {
							if (raw_w > raw_h) {
								width = raw_w;
								height = raw_h;
							}
						} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
							if(raw_w < raw_h) {
								width = raw_h;
								height = raw_w;
							}
						}
					}
					if( screen_f == 0){
					final float scale = getResources().getDisplayMetrics().density;
					int a = (int) (25 * scale + 0.5f);
					height = height - a;
					ddy = a;
					} else {
						ddy = 0;
					}
					rsize_x = (float)width / back1_haba;
					rsize_y = (float)height / back1_takasa;
		    		Matrix matrix = new Matrix();
			    	matrix.postScale(rsize_x, rsize_y);

			    	// Only the background and wa2m are scaled. The other preset layers keep their
			    	// decoded size.
			    	back1 = Bitmap.createBitmap( back1, 0 ,0 , back1.getWidth(), back1.getHeight(), matrix, true);
			    	wa2m = Bitmap.createBitmap( wa2m, 0 ,0 , wa2m.getWidth(), wa2m.getHeight(), matrix, true);
				}
				
				// Positions are board coordinates times the scale factors, with ddy added to every
				// y. With rsize_x = 2.25, x_batt = (int)(72 * 2.25) = 162.
				x_batt = (int)(72f * rsize_x);
				y_batt = (int)(88f * rsize_y) + ddy;
				x2_batt = 346f * rsize_x;
				// Bottom edges are computed from the already truncated top, so a height of 41
				// board units stays 41 units below the rounded top.
				y2_batt = (int)(y_batt + 41f * rsize_y);
				x_batt_p = (int)(54f * rsize_x);
				y_batt_p = (int)(58f * rsize_y) + ddy;
				x2_batt_p = (int)(x_batt_p + 377f * rsize_x);
				y2_batt_p = (int)(y_batt_p + 53f * rsize_y);
				x_en_s = (int)(306f * rsize_x);
				y_en_s = (int)(420f * rsize_y) + ddy;
				x2_en_s = (int)(x_en_s + 134f * rsize_x);
				y2_en_s = (int)(y_en_s + 134f * rsize_y);
				x_gura = (int)(72f * rsize_x);
				y_gura = (int)(430f * rsize_y) + ddy;
				x2_gura = (int)(x_gura + 240f * rsize_x);
				y2_gura = (int)(y_gura + 120f * rsize_y);
				x_s1 = 0;
				y_s1 = (int)(590f * rsize_y) + ddy;
				x_wa1 = (int)(116f * rsize_x);
				y_wa1 = (int)(719f * rsize_y) + ddy;
				x_bar12 = (int)(72f * rsize_x);
				y_bar1_memo = (int)(324f * rsize_y) + ddy;
				y_bar2_memo = (int)(318f * rsize_y) + ddy;
				y_bar1_sd = (int)(380f * rsize_y) + ddy;
				y_bar2_sd = (int)(374f * rsize_y) + ddy;
				// en3 to en4 and en1 to en2 span 324 and 476 board units on both axes. The bounds
				// are square on the board and stretch when rsize_x differs from rsize_y.
				en3_x = 318f * rsize_x;
				en3_y = 692f * rsize_y + ddy;
				en4_x = 642f * rsize_x;
				en4_y = 1016f * rsize_y + ddy;
				en1_x = 242f * rsize_x;
				en1_y = 616f * rsize_y + ddy;
				en2_x = 718f * rsize_x;
				en2_y = 1094f * rsize_y + ddy;
				wa2m_x = (int)(237f * rsize_x);
				wa2m_y = (int)(614f * rsize_y) + ddy;
				lv_dx = 2f * rsize_x;
				lv_dy = 2f * rsize_y;
				// Cast to int first, so the stored float is a whole pixel value.
				lv_x = (int)(116f * rsize_x);
				lv_y = (int)(719f * rsize_y) + ddy;
				x_ul = 0;
				y_ul = (int)(ddy);
				// ul's decoded size is scaled here by the factors, since the ul bitmap itself is
				// never scaled.
				x2_ul = (int)(ul.getWidth() * rsize_x);
				y2_ul = (int)(y_ul + ul.getHeight() * rsize_y);

				// Text sizes follow vertical scale only. With rsize_y about 2.160, s18 = (int)(20
				// * 2.160) = 43.
				s18 = (int)(20f * rsize_y);
				s22 = (int)(24f * rsize_y);
				s24 = (int)(26f * rsize_y);
				s50 = (int)(53f * rsize_y);
				s80 = (int)(85f * rsize_y);
				s100 = (int)(107f * rsize_y);

			}
			// The values used for the comparison are saved only after a possible rebuild, so the
			// next change is compared against what is now on screen.
			isChecked_old = isChecked; c_mode_old = c_mode; bg_color_old = bg_color; screen_f_old = screen_f;
			drawFrame();
		}


    }

}
