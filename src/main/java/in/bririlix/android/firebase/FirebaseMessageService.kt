package `in`.bririlix.android.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import app.config.AppState
import app.config.AppUtils
import app.util.Counter
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.rudra.mudra.R
import `in`.bririlix.android.model.ModifyOrderParams
import `in`.bririlix.android.ui.activity.splash.SplashActivity
import java.util.Random

class FirebaseMessageService : FirebaseMessagingService() {
    private val logTag = "FirebaseMessageTag"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(logTag, "remote message $remoteMessage")

        var strTitle = "Admin message"
        var strMessage = ""
        if (remoteMessage.notification != null) {
            Log.d(logTag, "notification " + remoteMessage.notification)
            // A null title keeps the default title; a null body becomes the literal text "null".
            strTitle = remoteMessage.notification!!.title ?: strTitle
            strMessage = remoteMessage.notification!!.body.toString()
            Log.d(logTag, "notification $strTitle :  $strMessage")
        }

        Log.d(logTag, "data " + remoteMessage.data)

        var params: ModifyOrderParams? = null

        // For Price Alert
        if (strTitle.equals("Price Alert", true)){
            val notifyData = remoteMessage.data
            try {
                // A missing or non-numeric price leaves the price null and the ltp 0.0.
                params  = ModifyOrderParams(quantity = 1, notifyData["price"]?.toDoubleOrNull(), product = notifyData["producttpe"], exchange = notifyData["exchange"].toString(),
                    token = notifyData["token"].toString(), trade_symbol = notifyData["trading_symbol"].toString(), ltp = notifyData["price"]?.toDoubleOrNull() ?: 0.0,
                    orderType = notifyData["ordertype"] , isSquaringOff = false, orderSide = notifyData["order_side"].toString())
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }


    // Data-map values replace the notification's title and message when present, so a data-only
    // message still gets text.
    if (remoteMessage.data["title"] != null) {
        strTitle = remoteMessage.data["title"].toString()
    }

    if (remoteMessage.data["message"] != null) {
        strMessage = remoteMessage.data["message"].toString()
    }

    var url : String? = null
    if (remoteMessage.data["url"] != null) { // for urls only
        url = remoteMessage.data["url"].toString()
    }


    val context: Context = applicationContext
    val notificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    val bitmap =
        BitmapFactory.decodeResource(context.resources, R.drawable.app_icon)

    val sound =
        RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    // From Oreo on, the builder needs a channel id, and the channel created below uses the same
    // id.
    val notificationBuilder: Notification.Builder =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            Notification.Builder(context, "10001") else Notification.Builder(context)

    notificationBuilder.setContentTitle(strTitle)
    notificationBuilder.setContentText(strMessage)
    notificationBuilder.setSmallIcon(R.drawable.app_icon)
    notificationBuilder.setSound(sound)

    notificationBuilder.setLargeIcon(bitmap).setPriority(Notification.PRIORITY_HIGH)

    val splashIntent = Intent(context, SplashActivity::class.java)

    splashIntent.flags =
        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    splashIntent.putExtra("isAppOpen", AppState.isAppOpen)
    splashIntent.putExtra("title", strTitle)
    splashIntent.putExtra("body", strMessage)
    // The first match wins, in this order: order params, a link found in the body, the Price Alert
    // and Order Update titles, the data-map url, then the default title. For example, a body
    // holding a link beats a data-map url.
    if(params != null)
    {
        splashIntent.putExtra("todo", AppState.TODO_ORDER_WINDOW)
        splashIntent.putExtra("order_param", params)
    } else if(AppUtils.extractFirstUrl(strMessage) != null) {
        splashIntent.putExtra("todo", AppState.TODO_OPEN_URL)
        splashIntent.putExtra("url", AppUtils.extractFirstUrl(strMessage))
    } else if(strTitle.equals("Price Alert", true)) {
        splashIntent.putExtra("todo", AppState.TODO_NOTIFICATION)
    } else if(strTitle.equals("Order Update", true)) { //"Order Update"
        splashIntent.putExtra("todo", AppState.TODO_ORDER_UPDATE)
    }  else if(url != null && url.count() > 0) { // this is for for any urls
        splashIntent.putExtra("todo", AppState.TODO_OPEN_URL)
        splashIntent.putExtra("url", url)
    } else if (strTitle.equals("Admin message", true)) { // the title a message without its own gets
        splashIntent.putExtra("todo", AppState.TODO_ADMIN_MESSAGE)
    }


    // Each message gets its own request code (the count tells apart messages of the same millisecond), so a
    // notification keeps its own extras.
    val pendingIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt() + Counter.count, splashIntent, 0x08000000 or PendingIntent.FLAG_IMMUTABLE)
    notificationBuilder.setContentIntent(pendingIntent)
    // On Nougat each notification gets a random id from 1 to 1212, with the title as its tag.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
        notificationBuilder.setStyle(Notification.BigTextStyle().setSummaryText(strMessage))
        val generator = Random()
        val notificationId = generator.nextInt(1212) + 1
        notificationManager.notify(strTitle, notificationId, notificationBuilder.build())
    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setStyle(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if ((Counter.count) >= 1) Notification.BigTextStyle().setSummaryText("$strMessage   \n  + ${Counter.count} more..") else Notification.BigTextStyle().setSummaryText("$strMessage")
        } else {
            if ((Counter.count) >= 1) Notification.BigTextStyle().bigText("$strMessage   \n  + ${Counter.count} more..") else Notification.BigTextStyle().bigText("$strMessage")
        })

        notificationManager.notify(strTitle, 1, notificationBuilder.build())
    } else {
        notificationBuilder.setStyle(Notification.BigTextStyle().setSummaryText("$strMessage"))

        val channel = NotificationChannel(
            "10001", "title", NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.enableVibration(true)
        channel.vibrationPattern =
            longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setChannelId("10001")
        notificationManager.createNotificationChannel(channel)

        val generator = Random()
        val notificationId = generator.nextInt(1212) + 1
        notificationManager.notify(strTitle, notificationId, notificationBuilder.build())
    }
    // The count rises after posting, so the first message uses 0 in its request code and shows no
    // "more" text.
    Counter.count += 1
}

/**
 * A new token is ignored: nothing is stored or sent.
 */
override fun onNewToken(token: String) {
}
}
