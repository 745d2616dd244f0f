/*
 * Sends a typed notification through the static VenusWebServiceClient on behalf of the current
 * user, together with the tags of the question involved. sendMessage first reads the user's remote
 * id from the thread's UserPermissionContext. For answer-related message types it then maps the
 * answer id to its question id through IAnswerService, and it loads that question's tags through
 * IQuestionTagService. Each missing piece ends the call with a warning log instead of an
 * exception, so callers never see a failure.
 */
package net.ralrivel.ask.services.impl;

import net.ralrivel.ask.common.UserPermissionContext;
import net.ralrivel.ask.common.util.CacheUtil;
import net.ralrivel.ask.models.Answer;
import net.ralrivel.ask.models.dtos.UserPermissionDto;
import net.ralrivel.ask.proxy.client.venus.VenusMessageTypeEnum;
import net.ralrivel.ask.proxy.client.venus.VenusWebServiceClient;
import net.ralrivel.ask.services.IAnswerService;
import net.ralrivel.ask.services.IMessageService;
import net.ralrivel.ask.services.IQuestionTagService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class MessageService implements IMessageService
{
    private static final Logger log = LoggerFactory.getLogger(CacheUtil.class);
    @Autowired
    private IAnswerService answerService;
    @Autowired
    private IQuestionTagService questionTagService;

    @Override
    public void sendMessage(VenusMessageTypeEnum type, String targetId)
    {
        // hasText also rejects blank strings, so a targetId of "  " is dropped just like null.
        if (type == null || !StringUtils.hasText(targetId))
        {
            log.warn("null input.");
            return;
        }

        String userGlobalName = null;
        UserPermissionDto userPermission = UserPermissionContext.getUserPermission();
        // Each link of the permission chain is null-checked, so a request with no permission
        // context, role or user sends nothing.
        if (userPermission != null && userPermission.getUserRole() != null
                && userPermission.getUserRole().getUser() != null)
        {
            userGlobalName = userPermission.getUserRole().getUser().getRemoteId();
        }
        if (!StringUtils.hasText(userGlobalName))
        {
            log.warn("null user.");
            return;
        }

        String questionId = null;
        // The type's value decides what targetId names: an answer id for answer types, which is
        // resolved to its question id, or the question id itself for every other type.
        if (VenusMessageTypeEnum.isForAnswer(type.getValue()))
        {
            Answer answer = answerService.findById(targetId);
            if (answer != null)
            {
                questionId = answer.getQuestionId();
            }
        }
        else
        {
            questionId = targetId;
        }
        // Covers both an unknown answer id and an answer that has no question id.
        if (!StringUtils.hasText(questionId))
        {
            log.warn("null answer or question.");
            return;
        }

        // The tag list comes from findTagByQuestionId, the map-based DAO query keyed on
        // questionId.
        VenusWebServiceClient.sendMessage(type, userGlobalName, questionTagService.findTagByQuestionId(questionId));
    }

}
