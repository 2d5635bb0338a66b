/*
 * Serializable record of one lottery order. Strings default to empty and numbers to zero, and
 * orginal_content is annotated with RecordOrginalContent as its element class.
 */
package com.zaldaria.androideasywin.data.entity;

import com.zaldaria.androideasywin.tools.JsonMapper;

import java.io.Serializable;
import java.util.List;

public class BetRecord implements Serializable {

    public String lottery_name = "";// 彩种名
    public int lottery_id = 0;
    public long order_id = 0;// 注单编号
    public String issue_no = "";
    public int multiple = 0;// 倍数
    public String print_status = "";// 彩票的打印状态
    public String order_prz_amt = "";// 订单奖金
    public String prz_str = "";
    public int prz_status = 0;// 中奖状态
    /**
     * amount is a double here, while the football and betting record entities keep their amounts
     * as strings.
     */
    public double amount = 0;// 订单金额
    public String result = "";//  开奖号码
    public int nums;// 注数
    @JsonMapper.JsonArrayElement(clazz = RecordOrginalContent.class)
    public List<RecordOrginalContent> orginal_content = null;// 号码list
    public boolean ticket_detail_show = false;
    public String win_details = "";
}
