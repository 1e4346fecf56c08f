package cn.com.dalderix.rbac;

/**
 *Đối tượng có thể kiểm tra tính nhất quán của nó 
 * qua phương thức verify()
 */
public interface Verifiable
{
    public void verify();
}
