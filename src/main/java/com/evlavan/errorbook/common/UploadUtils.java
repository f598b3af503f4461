/*
 * Sends multipart POST requests that upload an image file or a comment and return the response
 * body as text. Each call builds its own DefaultHttpClient, runs the request synchronously on the
 * calling thread and shuts the connection manager down in finally. A method returns the body only
 * for status 200. It returns null for any other status or for an I/O failure, and other exceptions
 * pass through to the caller.
 */
package com.evlavan.errorbook.common;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class UploadUtils {

	public static String upload(String errorItemId,String imgType,String gradeId,String subjectId,String folderId,File uploadFile,String token,String url) {
		String res = null;
		// Treats a null, empty or literal "null" URL as no target and returns null without opening
		// a connection.
		if(url!=null && !"".equals(url) && !"null".equals(url)){
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost post = new HttpPost(url);
			try {
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				FileBody file = new FileBody(uploadFile);
				entity.addPart("file", file); 
				// The fixed value "uploadImageApp" is sent with every image upload, next to the
				// caller's fields.
				entity.addPart("ac", new StringBody("uploadImageApp"));
				entity.addPart("imageType", new StringBody(imgType));
				entity.addPart("errorItemId", new StringBody(errorItemId));
				entity.addPart("gradeId", new StringBody(gradeId));
				entity.addPart("subjectId", new StringBody(subjectId));
				entity.addPart("token", new StringBody(token));
				// folderId is optional: null or empty leaves the part out entirely rather than
				// sending it blank.
				if (folderId != null && !"".equals(folderId)){
					entity.addPart("folderId", new StringBody(folderId));
				}
				post.setEntity(entity);
				HttpContext localContext = new BasicHttpContext();
				HttpResponse httpResponse = httpClient.execute(post,localContext);
				// Any status other than 200, including other 2xx codes, leaves res null, so
				// callers cannot tell a server error apart from a network failure.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
					Log.i("UploadUtils", "response:" + res);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs whether or not the request succeeded, releasing the connections this
				// one-off client opened.
				httpClient.getConnectionManager().shutdown();
			}			
		}	
		return res;
	}

	
	/**
	 * Unlike upload, this does not check the URL first, so a bad URL fails inside HttpPost instead
	 * of returning null.
	 */
	public static String uploadMyAnswerInWeb(String itemId,File uploadFile,String token,String url){
		String res = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);
		try {
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			FileBody file = new FileBody(uploadFile);
			entity.addPart("file", file); 
			entity.addPart("itemId",new StringBody(itemId));
			entity.addPart("token",new StringBody(token));
			post.setEntity(entity);
			HttpContext localContext = new BasicHttpContext();
			HttpResponse httpResponse = httpClient.execute(post,localContext);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Log.i("UploadUtils", "response:" + res);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return res;
	}
	
	
	/**
	 * Sends a comment on an error item. Both the file and the text are optional, so a call with
	 * neither posts only the identifying fields.
	 */
	public static String uploadCtCommit(String itemId,String termId,String content,String token,File uploadFile,String url){
		String res = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost post = new HttpPost(url);
		try {
			MultipartEntity entity = new  MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			entity.addPart("errorItemId",new StringBody(itemId));
			entity.addPart("token",new StringBody(token));
			// codeId is always "1"; termId travels under the name gradeId.
			entity.addPart("codeId",new StringBody("1"));
			entity.addPart("gradeId",new StringBody(termId));
			// A file that is null or missing on disk is skipped rather than raising
			// FileNotFoundException.
			if(uploadFile!=null && uploadFile.exists() ){
				FileBody file = new FileBody(uploadFile);
				entity.addPart("file", file); 
			}
			if(content!=null && content.length()>0 ){
				// Content is encoded as UTF-8 explicitly so Chinese text survives. The other
				// string parts use StringBody's default charset.
				StringBody content_body = new StringBody(content,Charset.forName("UTF-8"));
				entity.addPart("content", content_body);
			}
			post.setEntity(entity);
			HttpContext localContext = new BasicHttpContext();
			HttpResponse httpResponse = httpClient.execute(post,localContext);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Log.i("UploadUtils", "response:" + res);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return res;
	}
}
