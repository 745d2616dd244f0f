package net.ralrivel.framework.engine.io;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.core.io.ClassPathResource;

/**
 * <pre>
 * 类路径资源读取
 * </pre>
 */
public class Resources {

    /**
     * Opens a resource of the classpath, e.g. "toy.xml" or "sql/Answer.xml".
     *
     * @throws IOException when the resource does not exist
     */
    public static InputStream getResourceAsStream(String resource) throws IOException {
        return new ClassPathResource(resource).getInputStream();
    }

}
