package stubserver;

import com.example.csoulution.config;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * Stands in for the machines around the app in runs and tests: starts the server and SMS
 * stand-in (StubServer) and a local mail server (GreenMail) on this machine, and points the app's
 * settings (ApiClient, ApiOtpClient, SendMail) at them.
 */
public class StandInHost {
    public final StubServer server;
    public final GreenMail mail;

    public StandInHost() throws Exception {
        server = StubServer.start(0);
        mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        mail.setUser(config.EMAIL, config.EMAIL, config.PASSWORD);
        mail.start();
        System.setProperty("csoulution.api.url", server.url());
        System.setProperty("csoulution.otp.url", server.url());
        System.setProperty("csoulution.smtp.host", "127.0.0.1");
        System.setProperty("csoulution.smtp.port", String.valueOf(mail.getSmtp().getPort()));
    }

    public void stop() {
        mail.stop();
        server.stop();
    }
}
