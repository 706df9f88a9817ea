package data;

import java.util.List;

/**
 * 分页接口
 * @param <T> 表示分页中要存放的数据类型
 */
public interface Pageable<T> {
    /**
     获取 页大小
     */
    int getPageSize();

    /**
     获取 当前页
     */
    int getPage();

    /**
     获取 总计数据项的数量
     */
    long getTotal();

    /**
     获取 当前页 构成的List集合
     */
    List<T> getPageItems();

    /**
     获取 分页的总页数
     */
    int getPageCount();
}
