/*
 * Registers a single Spring bean holding an OBS client built from the obs.ak, obs.sk and
 * obs.endpoint properties, so every injecting bean shares one connection configuration.
 */
package uml.tech.bigdata.config;

import com.obs.services.ObsClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ObsConfig {

    /**
     * OBS客户端,连接配置中的地址
     */
    @Bean
    public ObsClient obsClient(@Value("${obs.ak}") String ak, @Value("${obs.sk}") String sk,
            @Value("${obs.endpoint}") String endpoint) {
        return new ObsClient(ak, sk, endpoint);
    }
}
