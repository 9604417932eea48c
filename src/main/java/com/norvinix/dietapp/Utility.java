/*
 * Static helpers that read app assets as text or bitmaps, take the first line of a string, and
 * convert between pounds and kilograms.
 */
package com.norvinix.dietapp;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

public class Utility 
{
	public final static String TAG = "Utility";
	
	/**
	 * Reads a UTF-8 asset line by line and appends the system line separator after every line, the
	 * last included; on IOException it logs and returns what was read so far, possibly empty.
	 */
	public static final String getString(Activity activity, String fileName)
	{
		BufferedReader br;
		StringBuilder builder = new StringBuilder();
		
		try 
		{
			InputStreamReader reader = new InputStreamReader(activity.getAssets().open(fileName),"UTF-8");
			
			br = new BufferedReader(reader);
			String line;
			
			while((line=br.readLine())!=null) 
			{
			   builder.append(line);
			   builder.append(System.getProperty("line.separator"));
			}
			br.close();
		} 
		catch (IOException e) 
		{
			Log.d(TAG,e.getMessage());
		}
		
		return builder.toString();
	}
	
	public static String getFirstLine(String string) 
	{
	    // An empty string has no line, so nextLine throws NoSuchElementException; for "a\nb" it
	    // returns "a".
	    Scanner s = new Scanner(string);
	    String firstLine = s.nextLine();
	    return firstLine;
	}
	
	public static final Bitmap getBitmap(Activity activity, String fileName)
	{
		// Stays null if the asset cannot be opened or BitmapFactory cannot decode it.
		Bitmap bit = null;
		InputStream bitmap = null;
		AssetManager assetManager = activity.getAssets(); 
		
		try 
		{
			bitmap = assetManager.open(fileName);
			
			bit = BitmapFactory.decodeStream(bitmap);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		finally
		{
			try 
			{
				if(bitmap != null)
				{
					bitmap.close();
				}
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		
		return bit;
	}
	
	public static float toKilogaram(float pounds)
	{
		return pounds / 2.2f;
	}
	
	/**
	 * toKilogaram(110) gives 50, and toPounds(50) gives about 110.23.
	 */
	public static float toPounds(float kg)
	{
		return kg * 2.2046225f;
	}
}
