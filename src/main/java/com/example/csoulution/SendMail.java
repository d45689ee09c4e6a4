/*
 * An AsyncTask that sends one mail. The caller constructs it on the main thread with a Context and
 * the recipient, subject and body, then executes it once. doInBackground builds a mail session
 * from system properties, sends the message and records success in a field. onPostExecute then
 * runs on the main thread and reads that field, so the toast only appears after a send that threw
 * nothing. A failure only reaches the log; the caller is never told.
 */
package com.example.csoulution;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text mail in the background, from config.EMAIL authenticated with
 * config.PASSWORD. The SMTP server is the system properties "csoulution.smtp.host" and
 * "csoulution.smtp.port" (default smtp.gmail.com:465); port 465 is spoken over SSL, any other
 * port as plain SMTP with authentication.
 */
public class SendMail extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "SendMail";

    private final Context context;
    private final String email;
    private final String subject;
    private final String message;
    /**
     * Set only after Transport.send returns, so it stays false on any MessagingException.
     * AsyncTask hands the background result to onPostExecute after doInBackground finishes, which
     * is why a plain field is enough here.
     */
    private boolean sent;

    public SendMail(Context context, String email, String subject, String message) {
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Read on every execution, so setting these properties before execute() redirects the
        // mail, for example to a local test server.
        String host = System.getProperty("csoulution.smtp.host", "smtp.gmail.com");
        String port = System.getProperty("csoulution.smtp.port", "465");

        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port);
        props.put("mail.smtp.auth", "true");
        // Both values are milliseconds. A server that does not answer fails within about 15
        // seconds instead of blocking the background thread indefinitely.
        props.put("mail.smtp.connectiontimeout", "15000");
        props.put("mail.smtp.timeout", "15000");
        // Exact string match. "465" turns on SSL; any other port, such as "587" or "25", connects
        // without it but still authenticates.
        if ("465".equals(port)) {
            props.put("mail.smtp.ssl.enable", "true");
        }

        // The session calls this authenticator when the server asks for credentials. It always
        // answers with the config account, whatever the recipient is.
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(config.EMAIL, config.PASSWORD);
            }
        });

        try {
            MimeMessage mm = new MimeMessage(session);
            mm.setFrom(new InternetAddress(config.EMAIL));
            // A malformed recipient makes InternetAddress throw AddressException. That is a
            // MessagingException, so it lands in the same catch and nothing is sent.
            mm.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
            mm.setSubject(subject);
            mm.setText(message);
            // Connects, authenticates, sends and closes in one blocking call. This is why the work
            // has to stay off the main thread.
            Transport.send(mm);
            sent = true;
        } catch (MessagingException e) {
            Log.e(TAG, "sending mail to " + email + " failed", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread. With sent false there is neither a toast nor any other
        // feedback.
        if (sent) {
            Toast.makeText(context, "Mail sent", Toast.LENGTH_SHORT).show();
        }
    }
}
