package net.ralrivel.ask.services.impl;

import net.ralrivel.ask.services.IAppConfigService;

import org.springframework.stereotype.Service;

/**
 * 应用配置服务
 */
@Service
public class AppConfigService implements IAppConfigService {

}
