package net.ralrivel.framework.test;

import org.junit.runner.RunWith;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractTransactionalJUnit4SpringContextTests;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * 单元测试父类，集成所有的单元测试共有属性和方法
 */
//对sprint单元测试的支持，这里会读取spring配置，用于测试服务类
@RunWith(SpringJUnit4ClassRunner.class)
//设置spring的配置文件，这里最好使用测试的spring配置文件
@ContextConfiguration(locations = { "classpath:conf/spring/app-context.xml" })
@ActiveProfiles("test")
public class BaseTests extends AbstractTransactionalJUnit4SpringContextTests {
}
