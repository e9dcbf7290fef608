/*
 * Builds multipart upload requests with Ion and answers small network and URL questions. Each
 * upload method first reads the signed-in user from UserSession. It then stamps the request with
 * the current time, city, security token and API version 5.0, and adds the caller's pairs and the
 * files. It returns a future that parses the reply as Response. The URL is looked up from a string
 * resource id. UserSession must hold a user before any upload runs, because its fields are read
 * without null checks.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.util.Constants;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.future.ResponseFuture;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ApiRequestHelper
{
    /**
     * Sends one file under the part name "file". The caller's pairs are added after the fixed
     * fields, in array order.
     */
    public static ResponseFuture<Response> uploadFile(Context context, File file, int id,
            @SuppressWarnings("unchecked") Pair<String, String>... queryParams)
    {
        String currentTimestamp = Constants.dateFormatTwentyFourHour.format(new Date());
        Builders.Any.M m = Ion.with(context)
                .load(context.getString(id)).setMultipartParameter("userId",
                String.valueOf(UserSession.getUser().memberId))
                .setMultipartParameter("currentTimestamp", currentTimestamp)
                .setMultipartParameter("cityCode", "" + UserSession.getUser().info.currentCityId)
                .setMultipartParameter("securityKey", UserSession.getUser().info.systemToken)
                .setMultipartParameter("apiVersion", "5.0");

        for (Pair<String, String> pair : queryParams)
        {
            m.setMultipartParameter(pair.first, pair.second);
        }

        m = m.setMultipartFile("file", file);
        m.setMultipartContentType("text/plain; charset=UTF-8");
        return m.as(Response.class);
    }
    
    /**
     * Sends the same fixed fields as uploadFile, with up to two files under the fixed names
     * "file1" and "file2". A null file is left out, so the request may carry either name alone or
     * neither.
     */
    public static ResponseFuture<Response> uploadTwoFiles(Context context, File filePhotoAfter, File filePhotoBefore, int id,
            @SuppressWarnings("unchecked") Pair<String, String>... queryParams)
    {
        String currentTimestamp = Constants.dateFormatTwentyFourHour.format(new Date());
        Builders.Any.M m = Ion.with(context)
                .load(context.getString(id)).setMultipartParameter("userId",
                String.valueOf(UserSession.getUser().memberId))
                .setMultipartParameter("currentTimestamp", currentTimestamp)
                .setMultipartParameter("cityCode", "" + UserSession.getUser().info.currentCityId)
                .setMultipartParameter("securityKey", UserSession.getUser().info.systemToken)
                .setMultipartParameter("apiVersion", "5.0");
        
        for (Pair<String, String> pair : queryParams)
        {
            m.setMultipartParameter(pair.first, pair.second);
        }
        
        if(filePhotoAfter != null) {
        	m= m.setMultipartFile("file1", filePhotoAfter);
        }
        
        if(filePhotoBefore != null) {
        	m= m.setMultipartFile("file2", filePhotoBefore);
        }
        
        m.setMultipartContentType("text/plain; charset=UTF-8");
        return m.as(Response.class);
    }

    /**
     * Unlike the other uploads, this one also sends userGps and takes the city from getMember()
     * rather than getUser().info.
     */
    public static ResponseFuture<Response> uploadFileList(Context context,
            List<File> files, int id,
            @SuppressWarnings("unchecked") Pair<String, String>... queryParams)
    {
        String currentTimestamp = Constants.dateFormatTwentyFourHour.format(new Date());
        Builders.Any.M m = Ion.with(context)
                .load(context.getString(id)).setMultipartParameter("userId",
                String.valueOf(UserSession.getUser().memberId))
                .setMultipartParameter("userGps", UserSession.getMember().gpsLocation)
                .setMultipartParameter("cityCode", "" + UserSession.getMember().currentCityId)
                .setMultipartParameter("currentTimestamp", currentTimestamp)
                .setMultipartParameter("securityKey", UserSession.getUser().info.systemToken)
                .setMultipartParameter("apiVersion", "5.0");


        for (Pair<String, String> pair : queryParams)
        {
            m.setMultipartParameter(pair.first, pair.second);
        }

        // A null list sends no file parts. The index grows only for non-null files, so the
        // numbering has no gaps: [a, null, b] gives file1=a and file2=b.
        if (null != files)
        {
            int index = 0;

            for (File file : files)
            {
                if (null != file)
                {
                    m = m.setMultipartFile("file" + (++index), file);
                }
            }
        }

        m.setMultipartContentType("text/plain; charset=UTF-8");
        return m.as(Response.class);
    }
    
    /**
     * Returns true only when there is an active network and it reports connected or connecting.
     * With no active network it returns false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
		ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = mgr.getActiveNetworkInfo();
		
		if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return true;
        else
            return false;
	}

    /**
     * This is a plain substring test, so "memberId=" found anywhere in the URL counts.
     */
    public static boolean hasMemberId(String url)
    {
        return url != null && url.contains("memberId=");
    }

    /**
     * Adds the current user's id as a query parameter and picks the separator by whether a '?' is
     * present. With id 7, "a/b" becomes "a/b?memberId=7" and "a/b?x=1" becomes
     * "a/b?x=1&memberId=7". With no signed-in user the URL comes back unchanged.
     */
    public static String appendMemberId(String url)
    {
        if (UserSession.getUser() == null)
        {
            return url;
        }
        return url != null && url.indexOf("?") >= 0 ? (url + "&memberId=" + UserSession.getUser().memberId) : url + "?memberId="
                + UserSession.getUser().memberId;
    }

}
