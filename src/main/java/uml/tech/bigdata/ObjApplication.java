/*
 * Starts the Spring Boot application, which picks up the controller and utility components in this
 * package.
 */
package uml.tech.bigdata;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ObjApplication {

    public static void main(String[] args) {
        SpringApplication.run(ObjApplication.class, args);
    }
}
