package com.project.movement.api;

import com.project.movement.base.BaseRespose;
import com.project.movement.entity.AddMoneyEntity;
import com.project.movement.entity.BubbleInfoEntity;
import com.project.movement.entity.CheckWinOrLoseEntity;
import com.project.movement.entity.ClickBoxEntity;
import com.project.movement.entity.DefaultAdEntity;
import com.project.movement.entity.DoSignEntity;
import com.project.movement.entity.DouableMoneyEntity;
import com.project.movement.entity.GameInfoEntity;
import com.project.movement.entity.HorseRaceLampEntity;
import com.project.movement.entity.IdiomAdEntity;
import com.project.movement.entity.IdiomPowerEntity;
import com.project.movement.entity.IdiomUserEntity;
import com.project.movement.entity.LoginEntity;
import com.project.movement.entity.LotterNumEntity;
import com.project.movement.entity.LotterPhoneEntity;
import com.project.movement.entity.mainAddGoldEntity;
import com.project.movement.entity.MineEntity;
import com.project.movement.entity.MoneyInfoEntity;
import com.project.movement.entity.OfficialRankEntity;
import com.project.movement.entity.OperationAdEntity;
import com.project.movement.entity.PaoPaoEntity;
import com.project.movement.entity.PrizeInfoEntity;
import com.project.movement.entity.ReceiveSalaryEntity;
import com.project.movement.entity.ScratchCardInfoEntity;
import com.project.movement.entity.ScratchCardResultEntity;
import com.project.movement.entity.ShowSalaryEntity;
import com.project.movement.entity.SignEntity;
import com.project.movement.entity.SignStatusEntity;
import com.project.movement.entity.StartLotteryEntity;
import com.project.movement.entity.StartLotteryPhoneEntity;
import com.project.movement.entity.UpdateEntity;
import com.project.movement.entity.UppUserEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Backend endpoints. Each one POSTs its map as the JSON body to "api/" + the method name and
 * carries the given Cache-Control header. The map is raw because callers pass String- and
 * Object-valued maps, and Retrofit refuses wildcard parameter types.
 */
public interface ApiService {

    /**
     * 版本更新与审核状态
     */
    @POST("api/requestUppApp")
    Observable<UpdateEntity> requestUppApp(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 登录
     */
    @POST("api/requestLogin")
    Observable<LoginEntity> requestLogin(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 更新登录信息
     */
    @POST("api/requestUppLogin")
    Observable<UppUserEntity> requestUppLogin(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 广告统计
     */
    @POST("api/requestStatisticsAd")
    Observable<BaseRespose> requestStatisticsAd(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 首页、我的广告位
     */
    @POST("api/requestAdInfos")
    Observable<OperationAdEntity> requestAdInfos(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 步数领金币
     */
    @POST("api/requestMainAddGold")
    Observable<mainAddGoldEntity> requestMainAddGold(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 翻倍
     */
    @POST("api/requestDouableMoney")
    Observable<DouableMoneyEntity> requestDouableMoney(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 我的金币与手机碎片
     */
    @POST("api/requestMineInfo")
    Observable<MineEntity> requestMineInfo(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 签到状态
     */
    @POST("api/requestSignStatus")
    Observable<SignStatusEntity> requestSignStatus(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 签到
     */
    @POST("api/requestSign")
    Observable<SignEntity> requestSign(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 弹框底部广告与翻倍广告
     */
    @POST("api/requestDefaultAd")
    Observable<DefaultAdEntity> requestDefaultAd(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 宝箱与气泡
     */
    @POST("api/requestBubbleInfo")
    Observable<BubbleInfoEntity> requestBubbleInfo(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 领取宝箱
     */
    @POST("api/requestClickBox")
    Observable<ClickBoxEntity> requestClickBox(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 领取气泡
     */
    @POST("api/requestClickPaoPao")
    Observable<PaoPaoEntity> requestClickPaoPao(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 现金红包信息
     */
    @POST("api/requestMoneyInfo")
    Observable<MoneyInfoEntity> requestMoneyInfo(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 红包签到
     */
    @POST("api/requestDoSign")
    Observable<DoSignEntity> requestDoSign(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 抽取红包
     */
    @POST("api/requestAddMoney")
    Observable<AddMoneyEntity> requestAddMoney(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 跑马灯
     */
    @POST("api/requestHorseRaceLamp")
    Observable<HorseRaceLampEntity> requestHorseRaceLamp(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 转盘次数
     */
    @POST("api/requestLotteryNum")
    Observable<LotterNumEntity> requestLotteryNum(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 转盘抽奖
     */
    @POST("api/requestStartLottery")
    Observable<StartLotteryEntity> requestStartLottery(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 手机抽奖信息
     */
    @POST("api/requestLotterPhoneInfo")
    Observable<LotterPhoneEntity> requestLotterPhoneInfo(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 手机抽奖
     */
    @POST("api/requestStartLotteryPhone")
    Observable<StartLotteryPhoneEntity> requestStartLotteryPhone(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 刮刮卡信息
     */
    @POST("api/requestScratchCardInfo")
    Observable<ScratchCardInfoEntity> requestScratchCardInfo(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 刮刮卡中奖图案数
     */
    @POST("api/requestPrizeInfo")
    Observable<PrizeInfoEntity> requestPrizeInfo(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 刮刮卡结果
     */
    @POST("api/requestScratchCardResult")
    Observable<ScratchCardResultEntity> requestScratchCardResult(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 成语题目
     */
    @POST("api/requestGameInfo")
    Observable<GameInfoEntity> requestGameInfo(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 成语广告
     */
    @POST("api/requestIdiomAd")
    Observable<IdiomAdEntity> requestIdiomAd(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 成语用户信息
     */
    @POST("api/requestIdiomUserInfo")
    Observable<IdiomUserEntity> requestIdiomUserInfo(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 答题结果
     */
    @POST("api/requestCheckWinOrLose")
    Observable<CheckWinOrLoseEntity> requestCheckWinOrLose(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 成语提示
     */
    @POST("api/requestIdiomHint")
    Observable<BaseRespose> requestIdiomHint(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 领取体力
     */
    @POST("api/requestIdiomPower")
    Observable<IdiomPowerEntity> requestIdiomPower(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 官阶列表
     */
    @POST("api/requestOfficialRank")
    Observable<OfficialRankEntity> requestOfficialRank(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 俸禄列表
     */
    @POST("api/requestShowSalary")
    Observable<ShowSalaryEntity> requestShowSalary(@Header("Cache-Control") String cacheControl, @Body Map params);

    /**
     * 领取俸禄
     */
    @POST("api/requestReceiveSalary")
    Observable<ReceiveSalaryEntity> requestReceiveSalary(@Header("Cache-Control") String cacheControl, @Body Map params);
}
