/*
 * Launcher of the hosts the web app talks to and that can't be had here as real servers:
 * a real Kafka broker (spring-kafka-test's embedded broker), a real FTP server (Apache FtpServer),
 * and the stand-ins of the big-data/command server and of the SMS gateways. It runs beside the
 * project, never inside the WAR, until it is stopped.
 */
package stubs.hosts;

import java.io.InputStream;
import java.util.Properties;

public class Hosts {

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = Hosts.class.getResourceAsStream("/hosts.properties")) {
            settings.load(in);
        }
        settings.putAll(System.getProperties());
        KafkaHost.start(settings);
        SmsHost.start(settings);
        BigDataHost.start(settings);
        FtpHost.start(settings);
        System.out.println("hosts started");
        Thread.currentThread().join();
    }
}
