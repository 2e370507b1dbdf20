package stubs.hosts;

import java.util.Properties;

import org.springframework.kafka.test.EmbeddedKafkaBroker;

/**
 * A real Kafka broker (spring-kafka-test's embedded broker) on a fixed loopback port.
 */
public class KafkaHost {

    public static void start(Properties settings) {
        EmbeddedKafkaBroker broker = new EmbeddedKafkaBroker(1, false, 1, settings.getProperty("kafkaLoginTopic"))
                .kafkaPorts(Integer.parseInt(settings.getProperty("kafkaPort")))
                .brokerProperty("listeners", "PLAINTEXT://127.0.0.1:" + settings.getProperty("kafkaPort"));
        broker.afterPropertiesSet();
    }
}
