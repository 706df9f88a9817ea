package app.http;

/**
 * ServiceProvider
 *
 */
public interface ServiceProvider {
    /**
     * 通过Url名称找到实例化的Request
     * @param name is url
     * @param <T> is a Request
     * @return instance of Request
     */
    <T extends Request> T find(String name);
}
