package stubs.hosts;

import java.io.File;
import java.util.Arrays;
import java.util.Properties;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * A real FTP server (Apache FtpServer) on loopback, with the one account the web app uploads the
 * upgrade packages with.
 */
public class FtpHost {

    public static void start(Properties settings) throws Exception {
        File home = new File(settings.getProperty("ftpHome"));
        home.mkdirs();
        BaseUser user = new BaseUser();
        user.setName(settings.getProperty("ftpUser"));
        user.setPassword(settings.getProperty("ftpPassword"));
        user.setHomeDirectory(home.getAbsolutePath());
        user.setAuthorities(Arrays.<Authority>asList(new WritePermission()));

        FtpServerFactory server = new FtpServerFactory();
        server.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        server.getUserManager().save(user);
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(Integer.parseInt(settings.getProperty("ftpPort")));
        server.addListener("default", listener.createListener());
        server.createServer().start();
    }
}
