/*
 * Registers this package's payment XML binding classes with JAXB and creates new instances of them
 * on demand. Each create method calls one no-argument constructor and returns the new object,
 * keeping nothing. The factory has no fields and no method calls another, so calls may come in any
 * order. When a context is built from the package, JAXB uses the return types here to learn its
 * classes. Code that marshals a message gets its objects either here or by calling the
 * constructors directly.
 */
package com.cymelia.amazonws.typica.fps.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This class shares the simple name ObjectFactory with the auto scaling registry. JAXB tells the
 * two apart by package, and Java code that uses both must qualify at least one by its full package
 * name.
 */
@XmlRegistry
public class ObjectFactory {

    
    /**
     * JAXB instantiates the registry through this public no-argument constructor. The class holds
     * no state, so any instance behaves the same as any other.
     */
    public ObjectFactory() {
    }

    
    /**
     * Returns a new object from its no-argument constructor on each call. Nothing is cached, so
     * two calls never return the same instance, and changing one leaves the other as it was.
     */
    public TemporaryDeclinePolicy createTemporaryDeclinePolicy() {
        return new TemporaryDeclinePolicy();
    }

    
    /**
     * This request and the GetTokenByCallerResponse made further down are independent. Building a
     * request here does not create its response object, which the caller gets from its own method.
     */
    public GetTokenByCallerRequest createGetTokenByCallerRequest() {
        return new GetTokenByCallerRequest();
    }

    
    public SettleRequest createSettleRequest() {
        return new SettleRequest();
    }

    
    public GetAccountBalanceResponse createGetAccountBalanceResponse() {
        return new GetAccountBalanceResponse();
    }

    
    public GetPaymentInstructionRequest createGetPaymentInstructionRequest() {
        return new GetPaymentInstructionRequest();
    }

    
    public DebtBalance createDebtBalance() {
        return new DebtBalance();
    }

    
    public RefundResponse createRefundResponse() {
        return new RefundResponse();
    }

    
    public GetAllPrepaidInstrumentsRequest createGetAllPrepaidInstrumentsRequest() {
        return new GetAllPrepaidInstrumentsRequest();
    }

    
    public CancelTokenResponse createCancelTokenResponse() {
        return new CancelTokenResponse();
    }

    
    /**
     * The batch request and response types have their own create methods, apart from the
     * InstallPaymentInstructionRequest and InstallPaymentInstructionResponse methods. Nothing here
     * turns a batch into single instructions or back again.
     */
    public InstallPaymentInstructionBatchRequest createInstallPaymentInstructionBatchRequest() {
        return new InstallPaymentInstructionBatchRequest();
    }

    
    public SubscribeForCallerNotificationRequest createSubscribeForCallerNotificationRequest() {
        return new SubscribeForCallerNotificationRequest();
    }

    
    public PayResponse createPayResponse() {
        return new PayResponse();
    }

    
    /**
     * This method only constructs the ServiceErrors container. A ServiceError comes from its own
     * method, and the caller must put it into the container.
     */
    public ServiceErrors createServiceErrors() {
        return new ServiceErrors();
    }

    
    public GetTokensResponse createGetTokensResponse() {
        return new GetTokensResponse();
    }

    
    public ReserveRequest createReserveRequest() {
        return new ReserveRequest();
    }

    
    public GetAccountActivityResponse createGetAccountActivityResponse() {
        return new GetAccountActivityResponse();
    }

    
    public DiscardResultsResponse createDiscardResultsResponse() {
        return new DiscardResultsResponse();
    }

    
    public GetTokenByCallerResponse createGetTokenByCallerResponse() {
        return new GetTokenByCallerResponse();
    }

    
    public GetTokenUsageResponse createGetTokenUsageResponse() {
        return new GetTokenUsageResponse();
    }

    
    public GetResultsRequest createGetResultsRequest() {
        return new GetResultsRequest();
    }

    
    public GetTransactionResponse createGetTransactionResponse() {
        return new GetTransactionResponse();
    }

    
    public RetryTransactionRequest createRetryTransactionRequest() {
        return new RetryTransactionRequest();
    }

    
    /**
     * Amount is created like every other type here. Any default values come only from its own
     * constructor, so check that class before relying on a field being set.
     */
    public Amount createAmount() {
        return new Amount();
    }

    
    public SettleDebtResponse createSettleDebtResponse() {
        return new SettleDebtResponse();
    }

    
    public GetTokensRequest createGetTokensRequest() {
        return new GetTokensRequest();
    }

    
    public UnSubscribeForCallerNotificationResponse createUnSubscribeForCallerNotificationResponse() {
        return new UnSubscribeForCallerNotificationResponse();
    }

    
    public TokenUsageLimit createTokenUsageLimit() {
        return new TokenUsageLimit();
    }

    
    /**
     * Transaction and TransactionPart come from separate methods, and this factory never attaches
     * parts to a transaction. Callers do any linking themselves.
     */
    public Transaction createTransaction() {
        return new Transaction();
    }

    
    public WriteOffDebtRequest createWriteOffDebtRequest() {
        return new WriteOffDebtRequest();
    }

    
    public GetPrepaidBalanceRequest createGetPrepaidBalanceRequest() {
        return new GetPrepaidBalanceRequest();
    }

    
    public CancelTokenRequest createCancelTokenRequest() {
        return new CancelTokenRequest();
    }

    
    public DescriptorPolicy createDescriptorPolicy() {
        return new DescriptorPolicy();
    }

    
    public TransactionPart createTransactionPart() {
        return new TransactionPart();
    }

    
    public InstallPaymentInstructionResponse createInstallPaymentInstructionResponse() {
        return new InstallPaymentInstructionResponse();
    }

    
    public GetDebtBalanceRequest createGetDebtBalanceRequest() {
        return new GetDebtBalanceRequest();
    }

    
    public WriteOffDebtResponse createWriteOffDebtResponse() {
        return new WriteOffDebtResponse();
    }

    
    public ServiceError createServiceError() {
        return new ServiceError();
    }

    
    public UnSubscribeForCallerNotificationRequest createUnSubscribeForCallerNotificationRequest() {
        return new UnSubscribeForCallerNotificationRequest();
    }

    
    public GetOutstandingDebtBalanceRequest createGetOutstandingDebtBalanceRequest() {
        return new GetOutstandingDebtBalanceRequest();
    }

    
    public GetAccountBalanceRequest createGetAccountBalanceRequest() {
        return new GetAccountBalanceRequest();
    }

    
    public SubscribeForCallerNotificationResponse createSubscribeForCallerNotificationResponse() {
        return new SubscribeForCallerNotificationResponse();
    }

    
    public FundPrepaidResponse createFundPrepaidResponse() {
        return new FundPrepaidResponse();
    }

    
    public SettleResponse createSettleResponse() {
        return new SettleResponse();
    }

    
    public PrepaidBalance createPrepaidBalance() {
        return new PrepaidBalance();
    }

    
    /**
     * TransactionResult and TransactionResponse, further down, are distinct classes with distinct
     * methods. Pick the one that matches the element being built, because the factory does no
     * conversion between them.
     */
    public TransactionResult createTransactionResult() {
        return new TransactionResult();
    }

    
    public GetAllCreditInstrumentsRequest createGetAllCreditInstrumentsRequest() {
        return new GetAllCreditInstrumentsRequest();
    }

    
    public RetryTransactionResponse createRetryTransactionResponse() {
        return new RetryTransactionResponse();
    }

    
    public AccountBalance createAccountBalance() {
        return new AccountBalance();
    }

    
    public GetPrepaidBalanceResponse createGetPrepaidBalanceResponse() {
        return new GetPrepaidBalanceResponse();
    }

    
    public OutstandingDebtBalance createOutstandingDebtBalance() {
        return new OutstandingDebtBalance();
    }

    
    public GetAllCreditInstrumentsResponse createGetAllCreditInstrumentsResponse() {
        return new GetAllCreditInstrumentsResponse();
    }

    
    public GetDebtBalanceResponse createGetDebtBalanceResponse() {
        return new GetDebtBalanceResponse();
    }

    
    public FundPrepaidRequest createFundPrepaidRequest() {
        return new FundPrepaidRequest();
    }

    
    public GetTransactionRequest createGetTransactionRequest() {
        return new GetTransactionRequest();
    }

    
    public DiscardResultsRequest createDiscardResultsRequest() {
        return new DiscardResultsRequest();
    }

    
    public InstallPaymentInstructionRequest createInstallPaymentInstructionRequest() {
        return new InstallPaymentInstructionRequest();
    }

    
    public RefundRequest createRefundRequest() {
        return new RefundRequest();
    }

    
    public TransactionResponse createTransactionResponse() {
        return new TransactionResponse();
    }

    
    public GetPaymentInstructionResponse createGetPaymentInstructionResponse() {
        return new GetPaymentInstructionResponse();
    }

    
    public InstallPaymentInstructionBatchResponse createInstallPaymentInstructionBatchResponse() {
        return new InstallPaymentInstructionBatchResponse();
    }

    
    public SettleDebtRequest createSettleDebtRequest() {
        return new SettleDebtRequest();
    }

    
    public GetOutstandingDebtBalanceResponse createGetOutstandingDebtBalanceResponse() {
        return new GetOutstandingDebtBalanceResponse();
    }

    
    public GetTotalPrepaidLiabilityResponse createGetTotalPrepaidLiabilityResponse() {
        return new GetTotalPrepaidLiabilityResponse();
    }

    
    /**
     * Token has its own method, separate from any request or response class. Each call gives a new
     * Token for the caller to fill in.
     */
    public Token createToken() {
        return new Token();
    }

    
    public AvailableBalances createAvailableBalances() {
        return new AvailableBalances();
    }

    
    public StatusChange createStatusChange() {
        return new StatusChange();
    }

    
    /**
     * PayRequest and PayBatchRequest below are separate classes made by separate methods. Nothing
     * here converts one into the other.
     */
    public PayRequest createPayRequest() {
        return new PayRequest();
    }

    
    public GetAccountActivityRequest createGetAccountActivityRequest() {
        return new GetAccountActivityRequest();
    }

    
    public GetResultsResponse createGetResultsResponse() {
        return new GetResultsResponse();
    }

    
    public GetTokenUsageRequest createGetTokenUsageRequest() {
        return new GetTokenUsageRequest();
    }

    
    public GetAllPrepaidInstrumentsResponse createGetAllPrepaidInstrumentsResponse() {
        return new GetAllPrepaidInstrumentsResponse();
    }

    
    public GetTotalPrepaidLiabilityRequest createGetTotalPrepaidLiabilityRequest() {
        return new GetTotalPrepaidLiabilityRequest();
    }

    
    public PayBatchRequest createPayBatchRequest() {
        return new PayBatchRequest();
    }

    
    public OutstandingPrepaidLiability createOutstandingPrepaidLiability() {
        return new OutstandingPrepaidLiability();
    }

    
    public ReserveResponse createReserveResponse() {
        return new ReserveResponse();
    }

    
    public RelatedTransaction createRelatedTransaction() {
        return new RelatedTransaction();
    }

    
    public PayBatchResponse createPayBatchResponse() {
        return new PayBatchResponse();
    }

    
    /**
     * To have JAXB reach a class in this package through the registry, add a matching create
     * method here, as with this one. Removing a method drops its type from what the registry
     * declares.
     */
    public TransactionDetail createTransactionDetail() {
        return new TransactionDetail();
    }

}
