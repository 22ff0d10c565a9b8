/*
 * Builds a persistent device identifier. getDeviceId first reads an ID saved in a .DEVICES file.
 * Only when that read gives null or an empty string does it join the IMEI and a MAC address, or a
 * random UUID when both add nothing. It then MD5-hashes that text to lowercase hex and writes the
 * result back. readDeviceID and saveDeviceID both get the file location from getDevicesDir, which
 * uses external storage when it is mounted and the app files dir otherwise.
 */
package com.elvilin.framework.util;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceUtils {
	private static final String DEVICES_FILE_NAME = ".DEVICES";
	private static final String CACHE_IMAGE_DIR = "aray" + "/cache/devices";
	/**
	 * Shifts each signed byte into 0..255 and pads it to two hex digits, so -1 becomes 255 and
	 * then "ff", and 10 becomes "0a"; the output is twice the input length, 32 characters for an
	 * MD5 digest.
	 */
	private static String bytesToHex(byte[] bytes, boolean upperCase) {
		StringBuilder md5str = new StringBuilder();
		// 把数组每一字节换成16进制连成md5字符串
		int digital;
		for (int i = 0; i < bytes.length; i++) {
			digital = bytes[i];
			if (digital < 0) {
				digital += 256;
			}
			if (digital < 16) {
				md5str.append("0");
			}
			md5str.append(Integer.toHexString(digital));
		}

		if (upperCase) {
			return md5str.toString().toUpperCase();
		}

		return md5str.toString().toLowerCase();
	}
	public static String getDeviceId(Context context){
		String deviceid = readDeviceID(context);
		StringBuilder serial = new StringBuilder();
		// A failed read returns null and an empty file returns "", and either one triggers
		// regeneration.
		if(deviceid == null || "".equals(deviceid)){
			try{
				// If getDeviceId returns null, StringBuilder appends the text "null"; any
				// exception is caught so the MAC step still runs.
				serial.append(getIMIEStatus(context)); 
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				serial.append(getLocalMac().replace(":", ""));
			}catch(Exception e){
				e.printStackTrace();
			}
			// The UUID fallback is used only when neither IMEI nor MAC contributed any characters.
			if(serial.length() <= 0){
				serial.append(UUID.randomUUID().toString().replace("-", ""));
			}
			deviceid = getMD5(serial.toString(), false);
			// Because of the UUID fallback, serial is never empty here, so the new ID is always
			// saved.
			if(serial.length() > 0){
				saveDeviceID(deviceid, context);
			}
		}
		return deviceid;
	}
	//get aray/cache/devices/.DEVICES on external storage, or under the app files dir
	private static File getDevicesDir(Context context){
		File devicesFile;
		//判断sd卡是否存在
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)){
			//创建文件
			File appRootFile = new File(Environment.getExternalStorageDirectory(), CACHE_IMAGE_DIR);
			if(!appRootFile.exists()){
				appRootFile.mkdirs();
			}
			devicesFile = new File(appRootFile, DEVICES_FILE_NAME );
		}else{
			File appRootFile = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
			if(!appRootFile.exists()){
				appRootFile.mkdirs();
			}
			devicesFile = new File(appRootFile, DEVICES_FILE_NAME);
		}
		return devicesFile;
	}
	//get imei
	private static String getIMIEStatus(Context context){   
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);   
		return tm.getDeviceId();
	}
	
	private static String getLocalMac(){    
		StringBuilder builder = new StringBuilder();
		try {
			// Tries eth1 before wlan0 and returns "" when neither interface exists.
			NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
			if (networkInterface == null) {
				networkInterface = NetworkInterface.getByName("wlan0");
			}

			if (networkInterface == null) {
				return "";
			}

			byte[] macByte = networkInterface.getHardwareAddress();
			for (byte b : macByte) {
				// Writes each byte as two uppercase hex digits followed by a colon, and the
				// trailing colon is removed afterwards, giving a form like "AA:BB:CC"; getDeviceId
				// strips the colons again.
				builder.append(String.format("%02X:", b));
			}

			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
			}
			return builder.toString();

		} catch (SocketException e) {
			e.printStackTrace();
		}

		return "";
	}
	private static String getMD5(String text, boolean upperCase){
		String hash = "";
		try{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// Converts the text with the platform default charset; on any failure the method
			// returns "".
			byte[] digest=messageDigest.digest(text.getBytes());
			hash = bytesToHex(digest, upperCase);
		}catch(Exception e){
			e.printStackTrace();
		}
		return hash;
	}
	private static String readDeviceID(Context context){
		StringBuilder deviceBuilder = null;
		try {
			File devicesFile = getDevicesDir(context);
			FileInputStream fileInputStream = new FileInputStream(devicesFile);
			InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
			//save to builder
			deviceBuilder = new StringBuilder();
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			//read one char
			int read;
			// Reads the whole file one char at a time; a missing file raises
			// FileNotFoundException, an IOException, so the method returns null.
			while ((read = bufferedReader.read()) > -1) {
				deviceBuilder.append((char) read);
			}
			bufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return deviceBuilder.toString();
	}
	private static void saveDeviceID(String deviceID,Context context){
		try {
			File devicesFile = getDevicesDir(context);
			FileOutputStream fileOutputStream = new FileOutputStream(devicesFile);
			
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
			
			// Overwrites the file with just the ID and no newline, so readDeviceID later returns
			// exactly this string.
			outputStreamWriter.write(deviceID);
			outputStreamWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
